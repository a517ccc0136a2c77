/*
 * Robolectric tests of the launcher. A saved first language and the default second one must reach
 * GameManager, and the shared ad must be created with a MyAdListener and loaded. Both buttons must
 * start their screens, and a failed-load callback must load the ad again.
 */
package com.example.kelimebul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.example.kelimebul.utility.GameManager;
import com.mindgames.wordmatching.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startLoadsSavedPairAndAdAndOpensBothScreens() {
		// Only the first language is saved, so the second must come from the default; commit
		// writes the value before the activity is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("sets", Context.MODE_PRIVATE).edit()
				.putString("firstPrefLang", "german").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals("german", GameManager.getLangPrefFirst());
		assertEquals("english", GameManager.getLangPrefSec());
		assertTrue(GameManager.mInterstitialAd.isLoaded());
		// The ad's listener is a private field, so reflection reads it by name to check its type.
		assertTrue(ReflectionHelpers.getField(GameManager.mInterstitialAd, "adListener") instanceof MyAdListener);

		main.findViewById(R.id.playButton).performClick();
		assertEquals(GameModeSelectionActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.optionsButton).performClick();
		assertEquals(OptionsActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void failedAdLoadIsRequestedAgain() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// show() leaves the ad unloaded, so the assertion after the callback can only pass if the
		// listener loads it again.
		GameManager.mInterstitialAd.show();
		assertFalse(GameManager.mInterstitialAd.isLoaded());

		// A fresh listener that is never attached still makes the shared ad loaded, so its
		// callback must act on GameManager.mInterstitialAd itself.
		new MyAdListener().onAdFailedToLoad(0);
		assertTrue(GameManager.mInterstitialAd.isLoaded());
	}
}

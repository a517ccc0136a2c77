/*
 * Robolectric tests of the game-mode screen. Each mode button must start MemoryGame with its mode
 * extra; arcade resets GameManager's level to 1, while free style leaves it alone. A resume with
 * GameManager.adShown set must start the arcade game again exactly once and clear the flag.
 */
package com.example.kelimebul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.kelimebul.utility.GameManager;
import com.mindgames.wordmatching.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameModeSelectionActivityTest {

	/**
	 * Takes the next queued start from the shadow, so each call checks one started activity and
	 * consumes it.
	 */
	private static void assertStartsGame(GameModeSelectionActivity activity, String mode) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MemoryGame.class.getName(), started.getComponent().getClassName());
		assertEquals(mode, started.getStringExtra("gameMode"));
	}

	@Test
	public void arcadeStartsAtLevelOneAndFreeStyleKeepsTheLevel() {
		// The level is set to 5 so the test can see free style keep it and arcade reset it to 1.
		GameManager.setLevel(5);
		GameModeSelectionActivity activity = Robolectric.buildActivity(GameModeSelectionActivity.class).setup().get();

		activity.findViewById(R.id.freeStyleButton).performClick();
		assertStartsGame(activity, "freeStyle");
		assertEquals(5, GameManager.getLevel());

		activity.findViewById(R.id.arcadeButton).performClick();
		assertStartsGame(activity, "arcade");
		assertEquals(1, GameManager.getLevel());
	}

	@Test
	public void resumeAfterAdStartsTheModeAgainOnce() {
		ActivityController<GameModeSelectionActivity> controller = Robolectric.buildActivity(GameModeSelectionActivity.class).setup();
		GameModeSelectionActivity activity = controller.get();
		activity.findViewById(R.id.arcadeButton).performClick();
		// Discards the start caused by the button, so the check after resume sees only the start
		// caused by the ad flag.
		shadowOf(activity).getNextStartedActivity();

		GameManager.adShown = true;
		// The pause and resume stand for returning from the interstitial. The second cycle, with
		// the flag already cleared, must start nothing.
		controller.pause().resume();
		assertStartsGame(activity, "arcade");
		assertFalse(GameManager.adShown);

		controller.pause().resume();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}

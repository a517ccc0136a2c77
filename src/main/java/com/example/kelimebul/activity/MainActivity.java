/*
 * Reads the saved language pair from the "sets" preferences into GameManager's static settings. It
 * creates the shared interstitial ad that MemoryGame later checks between arcade levels and starts
 * loading it. It wires both menu buttons to open the next screen with a slide-left transition. The
 * values it sets live on GameManager, so later screens read them from there.
 */
package com.example.kelimebul.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.kelimebul.utility.GameManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mindgames.wordmatching.R;

/**
 * The launcher menu: Play opens the mode choice and Options the settings. It loads the saved
 * language pair into GameManager and the shared interstitial ad.
 */
public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		SharedPreferences spref = getSharedPreferences("sets", Context.MODE_PRIVATE);
		// When nothing is saved, the first language falls back to the def_lang string resource and
		// the second to "english". MainActivityTest saves only the first and expects "english" for
		// the second.
		GameManager.setLangPrefFirst(spref.getString("firstPrefLang", getResources().getString(R.string.def_lang)));
		GameManager.setLangPrefSec(spref.getString("secPrefLang", "english"));

		// Each time the menu is created, a new ad object replaces the shared one. The listener is
		// set before the load request, so a failed load reaches MyAdListener, which
		// MainActivityTest shows loading again.
		GameManager.mInterstitialAd = new InterstitialAd(this);
		GameManager.mInterstitialAd.setAdListener(new MyAdListener());
		GameManager.mInterstitialAd.loadAd(new AdRequest.Builder().build());

		TextView playButton = findViewById(R.id.playButton);
		playButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), GameModeSelectionActivity.class));
				// This pair slides the new screen in from the right; MemoryGame.onBackPressed uses
				// the mirrored pair.
				overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
			}
		});

		TextView optionsButton = findViewById(R.id.optionsButton);
		optionsButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), OptionsActivity.class));
				overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
			}
		});
	}
}

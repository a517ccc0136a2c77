/*
 * Lets the player pick a game mode and starts the MemoryGame screen with that mode passed as the
 * "gameMode" extra. Each button records the mode in a static field before launching, and the
 * arcade button also sets GameManager's level to 1. When this screen resumes with
 * GameManager.adShown set, it clears the flag and relaunches MemoryGame in the last recorded mode.
 */
package com.example.kelimebul.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.kelimebul.utility.GameManager;
import com.example.kelimebul.utility.GameScores;
import com.mindgames.wordmatching.R;

public class GameModeSelectionActivity extends Activity {

	// Static so that the last chosen mode outlives a recreation of this screen while an ad is
	// shown.
	private static String gameMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_selection_layout);
		// Runs on every creation of this screen, so it happens before either mode can be started
		// from here.
		GameScores.reset();
		TextView arcadeButton = findViewById(R.id.arcadeButton);
		arcadeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent gPage = new Intent(getApplicationContext(),
						MemoryGame.class);
				gameMode = "arcade";
				gPage.putExtra("gameMode", gameMode);
				// Only arcade sets the level here, so free style starts with whatever level
				// GameManager already holds.
				GameManager.setLevel(1);
				startActivity(gPage);
				overridePendingTransition(R.anim.pull_in_right,
						R.anim.push_out_left);
			}
		});

		TextView freeStyleButton = findViewById(R.id.freeStyleButton);
		freeStyleButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent gPage = new Intent(getApplicationContext(),
						MemoryGame.class);
				gameMode = "freeStyle";
				gPage.putExtra("gameMode", gameMode);
				startActivity(gPage);
				overridePendingTransition(R.anim.pull_in_right,
						R.anim.push_out_left);
			}
		});
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
	}

	@Override
	protected void onResume() {
		if (GameManager.adShown) {
			// Cleared before relaunching so that the next resume, for example when returning from
			// the relaunched game, does not start another game.
			GameManager.adShown = false;
			Intent gPage = new Intent(getApplicationContext(),
					MemoryGame.class);
			// gameMode is null only if no button was pressed since the process started.
			gPage.putExtra("gameMode", gameMode);
			startActivity(gPage);
		}
		super.onResume();
	}

}

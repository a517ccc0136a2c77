/*
 * Lays out a rows-by-cols grid of shuffled face-down cards, two per selected word, and runs the
 * pairing through taps on them until every pair is found. The grid size comes from GameManager's
 * current level in arcade mode and from the saved "rowCount" and "colCount" otherwise. Round
 * totals are added to the GameScores singleton. An arcade round below the last level raises the
 * level and then either shows the shared interstitial or starts a fresh MemoryGame. Any other
 * round compares the totals with the stored bests and ends with a dialog.
 */
package com.example.kelimebul.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kelimebul.domainobjects.Game;
import com.example.kelimebul.domainobjects.LevelDetails;
import com.example.kelimebul.domainobjects.Word;
import com.example.kelimebul.utility.Config;
import com.example.kelimebul.utility.GameManager;
import com.example.kelimebul.utility.GameScores;
import com.google.android.gms.ads.AdRequest;
import com.mindgames.wordmatching.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One round of the memory game: every word of the round is on two face-down cards, one in each
 * chosen language, and the player turns two at a time to find the pairs. In arcade mode a finished
 * round moves on to the next level; otherwise the game ends with the totals and the bests.
 */
public class MemoryGame extends Activity {

	/**
	 * Without colour help every card uses COLOR_DOWN. With it, first-language cards are
	 * COLOR_DOWN_FIRST and second-language cards COLOR_DOWN_SEC, which
	 * colorHelpGivesEachLanguageItsColor checks as one versus two distinct colours.
	 */
	private static final int COLOR_DOWN = Color.rgb(96, 125, 139);
	private static final int COLOR_DOWN_FIRST = Color.rgb(25, 118, 210);
	private static final int COLOR_DOWN_SEC = Color.rgb(230, 81, 0);
	private static final int COLOR_UP = Color.WHITE;
	/**
	 * Matched cards take this background and stay face up, so their text stays shown.
	 */
	private static final int COLOR_PAIRED = Color.rgb(165, 214, 167);

	/**
	 * The delayed turn-back of a mismatch runs on the main thread, the same thread as the click
	 * handlers, so the fields below are only touched from one thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String gameMode;
	/**
	 * The first card of the current attempt, or null when no unmatched card is up.
	 */
	private Card firstUp;
	/**
	 * Set during the one-second delay after a mismatch; turn ignores every tap while it is true.
	 */
	private boolean waiting;
	/**
	 * Counts only accepted taps; taps on face-up cards or during the delay are not counted.
	 */
	private int clicks;
	private int pairsLeft;
	/**
	 * Taken after the grid is built, so the time added in roundOver leaves out setup.
	 * SystemClock.uptimeMillis does not advance during deep sleep.
	 */
	private long startTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.memory_game);
		gameMode = getIntent().getStringExtra("gameMode");

		SharedPreferences spref = getSharedPreferences("sets", Context.MODE_PRIVATE);
		boolean colorHelp = spref.getBoolean(Config.COLOR_HELP_ENABLED, false);
		int rows, cols;
		// isArcade compares against "arcade", so a missing or null mode, as in MemoryGameTest's
		// start(null), is played as free style.
		if (isArcade()) {
			rows = GameManager.getRowCount();
			cols = GameManager.getColumnCount();
		} else {
			// The defaults of 5 rows by 2 columns give 10 cards and 5 pairs.
			rows = spref.getInt("rowCount", 5);
			cols = spref.getInt("colCount", 2);
		}
		// Each pair fills two cells; for example, 4 rows by 3 columns gives 12 / 2 = 6 pairs.
		pairsLeft = rows * cols / 2;
		GameManager.setWordCount(pairsLeft);
		Game game = GameManager.createNewGame(this, pairsLeft);

		// Both cards of a word share the same Word object, so turn recognises a pair by equal word
		// ids rather than by equal text.
		ArrayList<Card> cards = new ArrayList<>();
		for (Word word : game.getSelectedWords()) {
			cards.add(new Card(word, GameManager.getLangPrefFirst(), colorHelp ? COLOR_DOWN_FIRST : COLOR_DOWN));
			cards.add(new Card(word, GameManager.getLangPrefSec(), colorHelp ? COLOR_DOWN_SEC : COLOR_DOWN));
		}
		// The shuffle spreads both languages over the grid. Without it, each word's two cards
		// would sit side by side.
		Collections.shuffle(cards);

		LinearLayout grid = findViewById(R.id.cardGrid);
		// Every row gets height weight 1 and every cell width weight 1, so all cards share the
		// grid equally. Card index r * cols + c fills the grid row by row; for example, row 1,
		// column 2 of a 3-column grid takes card 5.
		for (int r = 0; r < rows; r++) {
			LinearLayout row = new LinearLayout(this);
			grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
			for (int c = 0; c < cols; c++) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
				params.setMargins(4, 4, 4, 4);
				row.addView(cards.get(r * cols + c).view, params);
			}
		}
		startTime = SystemClock.uptimeMillis();
	}

	private boolean isArcade() {
		return "arcade".equals(gameMode);
	}

	/**
	 * A tap turns a face-down card up. The second card up either completes a pair, which stays
	 * up, or both cards turn down again after a second, with taps ignored until then.
	 */
	private void turn(final Card card) {
		// This check covers the first card of an attempt and any paired card, so a card can never
		// pair with itself and a finished pair can't be reopened.
		if (waiting || card.up) {
			return;
		}
		clicks++;
		card.setUp(true);
		if (firstUp == null) {
			firstUp = card;
			return;
		}
		final Card other = firstUp;
		// Cleared before the comparison, so whatever the outcome, the next accepted tap starts a
		// new attempt.
		firstUp = null;
		if (other.word.getId() == card.word.getId()) {
			other.view.setBackgroundColor(COLOR_PAIRED);
			card.view.setBackgroundColor(COLOR_PAIRED);
			// The pre-decrement ends the round on the tap that finds the last pair; with 5 pairs,
			// the fifth match ends it.
			if (--pairsLeft == 0) {
				roundOver();
			}
			return;
		}
		// Both mismatched cards stay up for 1000 ms. The runnable turns them down first and only
		// then clears waiting, so no tap lands while they are still showing.
		waiting = true;
		handler.postDelayed(new Runnable() {

			public void run() {
				other.setUp(false);
				card.setUp(false);
				waiting = false;
			}
		}, 1000);
	}

	private void roundOver() {
		GameScores scores = GameScores.getInstance();
		// Adds to running totals rather than replacing them. Across arcade levels, time and taps
		// keep accumulating until GameScores.reset is called.
		scores.addToElapsedTime(SystemClock.uptimeMillis() - startTime);
		scores.addTotalClicks(clicks);

		int level = GameManager.getLevel();
		// At the last level, an arcade round skips this branch and ends in the game-over dialog
		// with the level unchanged, as gameOverAfterLastArcadeLevelKeepsTheOldBests shows at level
		// 10.
		if (isArcade() && level < LevelDetails.levelDetailsMap.size()) {
			GameManager.setLevel(level + 1);
			if (GameManager.mInterstitialAd.isLoaded()) {
				// GameModeSelectionActivity starts the next round when it resumes after the ad.
				GameManager.adShown = true;
				GameManager.mInterstitialAd.show();
				// A new load is requested right after show, so the next level can find an ad
				// loaded again.
				GameManager.mInterstitialAd.loadAd(new AdRequest.Builder().build());
			} else {
				// With no loaded ad, the next level starts at once as a new MemoryGame that reads
				// the raised level in its onCreate.
				Intent next = new Intent(getApplicationContext(), MemoryGame.class);
				next.putExtra("gameMode", gameMode);
				startActivity(next);
			}
			// This activity finishes in both branches, so the back stack does not grow by one
			// screen per level.
			finish();
			return;
		}

		Resources res = getResources();
		// Each call compares the total with the stored best and returns the lower one, storing it
		// when the new value is better; GameRulesTest and gameOverStoresBetterTotalsAndShowsThem
		// check this.
		long bestTime = GameManager.getBestTime(this, scores.getTotalTime());
		int bestClicks = GameManager.getBestClicks(this, scores.getTotalClicks());
		// The dialog can't be cancelled, so it only closes through OK, which finishes the
		// activity.
		new AlertDialog.Builder(this)
				.setTitle(R.string.game_over)
				.setMessage(scores.getTimeString(res) + ", " + scores.getTotalClicks(res) + "\n"
						+ res.getString(R.string.best) + ": " + scores.getBestTimeString(res, bestTime)
						+ ", " + scores.getBestClicks(res, bestClicks))
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}

	@Override
	public void onBackPressed() {
		// Back leaves the round without adding anything to GameScores or changing the level.
		finish();
		overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
	}

	/**
	 * One card: its word, its text in one language, its face-down colour and its view. The card is
	 * also its own click listener and hands each tap to turn.
	 */
	private class Card implements View.OnClickListener {
		final Word word;
		final String meaning;
		final int downColor;
		final TextView view;
		boolean up;

		Card(Word word, String lang, int downColor) {
			this.word = word;
			// The meaning is looked up once here. setUp only swaps between it and an empty string,
			// and the tests use that empty text to tell a card is face down.
			this.meaning = word.getMeaning(lang);
			this.downColor = downColor;
			view = new TextView(MemoryGame.this);
			view.setGravity(Gravity.CENTER);
			view.setTextColor(Color.BLACK);
			view.setTextSize(18);
			view.setOnClickListener(this);
			// Every card starts face down in its own down colour.
			setUp(false);
		}

		void setUp(boolean up) {
			this.up = up;
			view.setText(up ? meaning : "");
			view.setBackgroundColor(up ? COLOR_UP : downColor);
		}

		public void onClick(View v) {
			turn(this);
		}
	}
}

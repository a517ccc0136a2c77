/*
 * Robolectric tests of MemoryGame that play rounds through real card taps. Cards are found by
 * walking the cardGrid rows, and a card counts as down when its text is empty. A card's word is
 * found by matching its text against the word list in either chosen language. playRound uncovers
 * the face-down cards two at a time, waiting out each one-second delay, then taps every matching
 * down pair, so it can finish any round and return its tap count. The tests cover the free-style
 * grid and pairing rules, colour help, both arcade paths after a level and the game-over bests.
 */
package com.example.kelimebul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.kelimebul.domainobjects.Word;
import com.example.kelimebul.utility.Config;
import com.example.kelimebul.utility.GameFactory;
import com.example.kelimebul.utility.GameManager;
import com.example.kelimebul.utility.GameScores;
import com.mindgames.wordmatching.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MemoryGameTest {

	private SharedPreferences sets;
	private ArrayList<Word> words;

	@Before
	public void startApp() {
		// Building MainActivity fills GameManager's language pair and shared ad, which MemoryGame
		// reads. GameScores is reset so totals from other tests don't carry over.
		Robolectric.buildActivity(MainActivity.class).setup();
		GameScores.reset();
		words = GameFactory.instantiateWords(RuntimeEnvironment.getApplication());
		sets = RuntimeEnvironment.getApplication().getSharedPreferences("sets", Context.MODE_PRIVATE);
	}

	private static MemoryGame start(String mode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemoryGame.class).putExtra("gameMode", mode);
		return Robolectric.buildActivity(MemoryGame.class, intent).setup().get();
	}

	private static List<TextView> cards(MemoryGame game) {
		ArrayList<TextView> cards = new ArrayList<>();
		ViewGroup grid = game.findViewById(R.id.cardGrid);
		for (int r = 0; r < grid.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) grid.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				cards.add((TextView) row.getChildAt(c));
			}
		}
		return cards;
	}

	/**
	 * Fails at once with the card's text when no word matches, instead of returning a value that
	 * could look valid.
	 */
	private int id(TextView card) {
		String text = card.getText().toString();
		for (Word word : words) {
			if (text.equals(word.getMeaning(GameManager.getLangPrefFirst())) || text.equals(word.getMeaning(GameManager.getLangPrefSec()))) {
				return word.getId();
			}
		}
		throw new AssertionError("no word " + text);
	}

	private static boolean down(TextView card) {
		return card.getText().length() == 0;
	}

	/** Turns the face-down cards two by two to learn their words, then taps each pair; returns the taps. */
	private int playRound(MemoryGame game) {
		ArrayList<TextView> down = new ArrayList<>();
		for (TextView card : cards(game)) {
			if (down(card)) {
				down.add(card);
			}
		}
		Map<TextView, Integer> ids = new HashMap<>();
		// Ids are read while both cards are up, before the idle turns a mismatched pair down. The
		// number of down cards is always even, because paired cards stay up and leave in twos.
		for (int i = 0; i < down.size(); i += 2) {
			down.get(i).performClick();
			down.get(i + 1).performClick();
			ids.put(down.get(i), id(down.get(i)));
			ids.put(down.get(i + 1), id(down.get(i + 1)));
			// Runs the delayed turn-back, so the next two taps are not ignored by the waiting
			// flag.
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
		// Each card that was down at the start was tapped exactly once in the first pass.
		int taps = down.size();
		for (TextView a : down) {
			for (TextView b : down) {
				// Each pair is met twice, as (a, b) and (b, a). After the first taps both cards
				// are up, so the down checks skip the repeat and any pair matched in the first
				// pass.
				if (a != b && down(a) && down(b) && ids.get(a).equals(ids.get(b))) {
					a.performClick();
					b.performClick();
					taps += 2;
				}
			}
		}
		return taps;
	}

	@Test
	public void freeStyleRoundShowsSavedGridAndEndsWhenAllPairsAreFound() {
		sets.edit().putInt("rowCount", 4).putInt("colCount", 3).commit();
		MemoryGame game = start("freeStyle");
		List<TextView> cards = cards(game);
		// A 4-row by 3-column grid holds 12 cards for 6 words.
		assertEquals(12, cards.size());
		assertEquals(4, ((ViewGroup) game.findViewById(R.id.cardGrid)).getChildCount());
		for (TextView card : cards) {
			assertTrue(down(card));
		}

		// Two cards of different words turn back after the delay, and taps wait until then.
		int taps = 0;
		TextView a, b;
		// Repeats until the two tapped cards hold different words; any pair matched on the way
		// just stays up.
		do {
			a = cards.get(taps);
			b = cards.get(taps + 1);
			a.performClick();
			b.performClick();
			taps += 2;
		} while (id(a) == id(b));
		// A third tap during the delay must be ignored, so that card stays down while a is still
		// showing.
		cards.get(taps).performClick();
		assertTrue(down(cards.get(taps)));
		assertFalse(down(a));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(down(a));
		assertTrue(down(b));

		taps += playRound(game);
		// The ignored tap was not added to taps, which matches MemoryGame counting only accepted
		// taps.
		assertEquals(taps, GameScores.getInstance().getTotalClicks());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// Each of the 6 words is on a card in each language.
		ArrayList<String> texts = new ArrayList<>();
		for (TextView card : cards) {
			texts.add(card.getText().toString());
		}
		// For each word, the first-language count must equal the second-language count. A
		// first-language total of 6 means each of the six words appears once in each language.
		int first = 0;
		for (Word word : words) {
			int count = Collections.frequency(texts, word.getMeaning(GameManager.getLangPrefFirst()));
			assertEquals(count, Collections.frequency(texts, word.getMeaning(GameManager.getLangPrefSec())));
			first += count;
		}
		assertEquals(6, first);
	}

	private static HashSet<Integer> freeStyleDownColors() {
		HashSet<Integer> colors = new HashSet<>();
		// Each call starts a new free-style round with the default grid and reads every card's
		// background colour.
		for (TextView card : cards(start("freeStyle"))) {
			colors.add(((ColorDrawable) card.getBackground()).getColor());
		}
		return colors;
	}

	@Test
	public void colorHelpGivesEachLanguageItsColor() {
		// Without colour help every down card shares one colour; with it, the two languages
		// differ.
		assertEquals(1, freeStyleDownColors().size());
		sets.edit().putBoolean(Config.COLOR_HELP_ENABLED, true).commit();
		assertEquals(2, freeStyleDownColors().size());
	}

	@Test
	public void arcadeLevelShowsTheLoadedAdBeforeTheNextLevel() {
		GameManager.setLevel(1);
		MemoryGame game = start("arcade");
		// Level 1 gives 10 cards.
		assertEquals(10, cards(game).size());
		playRound(game);

		assertEquals(2, GameManager.getLevel());
		assertTrue(GameManager.adShown);
		// The ad is still loaded because MemoryGame requests a new one right after showing the old
		// one.
		assertTrue(GameManager.mInterstitialAd.isLoaded());
		// No activity is started here; after the ad, the next level is left to
		// GameModeSelectionActivity's resume.
		assertNull(shadowOf(game).getNextStartedActivity());
		assertTrue(game.isFinishing());
	}

	@Test
	public void arcadeWithoutLoadedAdStartsTheNextLevel() {
		GameManager.setLevel(1);
		// Using up the ad first sends the round down the path with no ad.
		GameManager.mInterstitialAd.show();
		MemoryGame game = start("arcade");
		playRound(game);

		assertFalse(GameManager.adShown);
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(MemoryGame.class.getName(), next.getComponent().getClassName());
		assertEquals("arcade", next.getStringExtra("gameMode"));
		assertTrue(game.isFinishing());

		// A fresh MemoryGame reads level 2 from GameManager, which gives 4 rows of 3 cards.
		MemoryGame level2 = start("arcade");
		ViewGroup grid = level2.findViewById(R.id.cardGrid);
		assertEquals(4, grid.getChildCount());
		assertEquals(3, ((ViewGroup) grid.getChildAt(0)).getChildCount());
	}

	@Test
	public void gameOverStoresBetterTotalsAndShowsThem() {
		// A null mode is not "arcade", so the round uses the default free-style grid and ends in
		// the game-over dialog.
		MemoryGame game = start(null);
		int clicks = playRound(game);
		long time = GameScores.getInstance().getTotalTime();
		// With no bests stored yet, this first finished game's totals become the bests.
		assertEquals(clicks, sets.getInt(Config.BEST_CLICKS, 0));
		assertEquals(time, sets.getLong(Config.BEST_TIME, 0));

		Resources res = game.getResources();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		String message = shadowOf(dialog).getMessage().toString();
		// The message starts with this game's totals and ends with the bests, which equal them
		// here.
		assertTrue(message.startsWith(GameScores.getInstance().getTimeString(res) + ", " + clicks + " clicks"));
		assertTrue(message.endsWith(GameScores.getInstance().getBestTimeString(res, time) + ", " + clicks + " clicks"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog button's listener is dispatched through the main looper, so the looper is
		// idled before checking that the activity is finishing.
		ShadowLooper.idleMainLooper();
		assertTrue(game.isFinishing());
	}

	@Test
	public void gameOverAfterLastArcadeLevelKeepsTheOldBests() {
		// Stored bests of 1000 ms and 1 click can't be beaten by a real round, so they must
		// survive.
		sets.edit().putLong(Config.BEST_TIME, 1000).putInt(Config.BEST_CLICKS, 1).commit();
		GameManager.setLevel(10);
		MemoryGame game = start("arcade");
		// Level 10 gives 30 cards.
		assertEquals(30, cards(game).size());
		playRound(game);

		// At the last level the level is not raised, and the round ends in the game-over dialog
		// instead of moving on.
		assertEquals(10, GameManager.getLevel());
		assertEquals(1000, sets.getLong(Config.BEST_TIME, 0));
		assertEquals(1, sets.getInt(Config.BEST_CLICKS, 0));
		String message = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
		// The stored best of 1000 ms is shown as "1 second".
		assertTrue(message.endsWith(": 1 second, 1 clicks"));
	}
}

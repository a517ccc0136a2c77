/*
 * Robolectric tests of the rules behind the game screens: GameFactory's word list, GameScores'
 * time text and GameManager's stored bests. Time text leaves out minutes when there are none, uses
 * a singular unit for 1 and drops partial seconds. Each best returns and stores the lower of the
 * stored and the new value.
 */
package com.example.kelimebul.utility;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;

import com.example.kelimebul.domainobjects.Word;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void wordsAreReadWithIdsAndMeanings() {
		ArrayList<Word> words = GameFactory.instantiateWords(context);
		assertEquals(1, words.get(0).getId());
		// Checks that the first id is 1 and the last id equals the list size.
		assertEquals(words.size(), words.get(words.size() - 1).getId());
		Word water = words.get(0);
		assertEquals("water", water.getMeaning("english"));
		assertEquals("su", water.getMeaning("Turkish"));
		assertEquals("eau", water.getMeaning("french"));
		assertEquals("agua", water.getMeaning("spanish"));
		assertEquals("Wasser", water.getMeaning("german"));
		// Both the capitalised "Turkish" above and the empty name here give "su" for the first
		// word.
		assertEquals("su", water.getMeaning(""));
		assertEquals("ağaç", words.get(6).getMeaning("turkish"));
	}

	@Test
	public void timeTextLeavesOutZeroMinutesAndPicksSingularOrPlural() {
		Resources res = context.getResources();
		GameScores.reset();
		// 1500 ms shows as "1 second": the half second is dropped and the unit is singular.
		GameScores.getInstance().addToElapsedTime(1500);
		assertEquals("1 second", GameScores.getInstance().getTimeString(res).toString());
		// Elapsed times add up: 1500 + 124000 = 125500 ms, shown as "2 minutes 5 seconds".
		GameScores.getInstance().addToElapsedTime(124000);
		assertEquals("2 minutes 5 seconds", GameScores.getInstance().getTimeString(res).toString());
		// Once minutes are present, 60000 ms still shows its zero seconds.
		assertEquals("1 minute 0 seconds", GameScores.getInstance().getBestTimeString(res, 60000).toString());
	}

	@Test
	public void bestsKeepTheLowestValue() {
		// With nothing stored, 5000 is stored and returned; 7000 later loses to it, and 3000
		// replaces it.
		assertEquals(5000, GameManager.getBestTime(context, 5000));
		assertEquals(5000, GameManager.getBestTime(context, 5000));
		assertEquals(5000, GameManager.getBestTime(context, 7000));
		assertEquals(3000, GameManager.getBestTime(context, 3000));
		assertEquals(20, GameManager.getBestClicks(context, 20));
		assertEquals(20, GameManager.getBestClicks(context, 30));
		assertEquals(12, GameManager.getBestClicks(context, 12));
		// After the last call the stored click best is the lowest value, 12.
		assertEquals(12, context.getSharedPreferences("sets", Context.MODE_PRIVATE).getInt(Config.BEST_CLICKS, 0));
	}
}

/*
 * Robolectric tests of the options screen, each starting from a GameManager pair of english and
 * turkish. Tapping a flag moves the old second language to first and makes the tapped language
 * second, shown in a "First-Second" label. The difficulty slider's label shows columns by rows for
 * the chosen grid. Save writes languages, grid, difficulty and colour help to "sets" and into
 * GameManager. Cancel writes nothing and leaves GameManager unchanged, and both buttons finish the
 * screen.
 */
package com.example.kelimebul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.kelimebul.utility.Config;
import com.example.kelimebul.utility.GameManager;
import com.mindgames.wordmatching.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

	private OptionsActivity options;
	private SharedPreferences sets;

	@Before
	public void openOptions() {
		// GameManager is static, so the pair is set before the activity is built to give every
		// test the same starting languages.
		GameManager.setLangPrefFirst("english");
		GameManager.setLangPrefSec("turkish");
		options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
		sets = options.getSharedPreferences("sets", Context.MODE_PRIVATE);
	}

	private String text(int id) {
		return ((TextView) options.findViewById(id)).getText().toString();
	}

	@Test
	public void saveStoresFlagsDifficultyAndColorHelp() {
		options.findViewById(R.id.germany).performClick();
		// english and turkish plus the German flag give turkish and german: the old second
		// language moves first.
		assertEquals("Turkish-German", text(R.id.selectedLangs));
		assertEquals(View.VISIBLE, options.findViewById(R.id.selectedLangRow).getVisibility());
		((SeekBar) options.findViewById(R.id.zorluk_seek)).setProgress(9);
		// Progress 9 shows 3 columns by 8 rows, saved below as colCount 3 and rowCount 8.
		assertEquals("Difficulty :3x8", text(R.id.difficultyResult));
		((ToggleButton) options.findViewById(R.id.color_help_toggle)).setChecked(true);

		options.findViewById(R.id.saveButton).performClick();
		assertEquals("turkish", sets.getString("firstPrefLang", null));
		assertEquals("german", sets.getString("secPrefLang", null));
		assertEquals(8, sets.getInt("rowCount", 0));
		assertEquals(3, sets.getInt("colCount", 0));
		// Here the stored difficulty equals the slider progress; sliderAtZeroIsLevelOne shows the
		// one exception.
		assertEquals(9, sets.getInt("gameDifficulty", 0));
		assertTrue(sets.getBoolean(Config.COLOR_HELP_ENABLED, false));
		assertEquals("turkish", GameManager.getLangPrefFirst());
		assertEquals("german", GameManager.getLangPrefSec());
		assertTrue(options.isFinishing());
	}

	@Test
	public void sliderAtZeroIsLevelOne() {
		((SeekBar) options.findViewById(R.id.zorluk_seek)).setProgress(0);
		// Progress 0 shows 2 columns by 5 rows, the same grid MemoryGame uses when nothing is
		// saved.
		assertEquals("Difficulty :2x5", text(R.id.difficultyResult));
		options.findViewById(R.id.saveButton).performClick();
		// Progress 0 is stored as difficulty 1, not 0.
		assertEquals(1, sets.getInt("gameDifficulty", 0));
	}

	@Test
	public void cancelStoresNothing() {
		options.findViewById(R.id.spain).performClick();
		options.findViewById(R.id.cancelButton).performClick();
		// No key at all may be written, not just the language keys.
		assertTrue(sets.getAll().isEmpty());
		// The flag tap before Cancel must not reach GameManager either.
		assertEquals("english", GameManager.getLangPrefFirst());
		assertTrue(options.isFinishing());
	}
}

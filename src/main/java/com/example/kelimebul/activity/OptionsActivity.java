/*
 * Edits game settings kept in the "sets" shared preferences: the difficulty via a seek bar, the
 * language pair via flag taps, and the color help toggle. Choices are held in fields while the
 * screen is open. Only the save button writes them to preferences and to GameManager before
 * closing. Cancel and back close the screen without writing anything.
 */
package com.example.kelimebul.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.kelimebul.domainobjects.LevelDetails;
import com.example.kelimebul.utility.Config;
import com.example.kelimebul.utility.GameManager;
import com.mindgames.wordmatching.R;

public class OptionsActivity extends Activity implements SeekBar.OnSeekBarChangeListener{
    
	/**
	 * Working copies of the language pair, seeded from GameManager and changed only by flag taps
	 * until saved.
	 */
	private String langPrefFirst;
	private String langPrefSec;
	SharedPreferences spref;
	SharedPreferences.Editor editor;
	private SeekBar bar;
	private TextView textProgress;
	/**
	 * Seek bar level, never below 1, used as the key into LevelDetails.levelDetailsMap.
	 */
	private int difficulty;

	ToggleButton toggle;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options_activity);

        spref = getSharedPreferences("sets", Context.MODE_PRIVATE);
        editor = spref.edit();
        
        bar = findViewById(R.id.zorluk_seek);
		bar.setOnSeekBarChangeListener(this);

        // Defaults to level 1 when no difficulty has been saved yet.
        difficulty = spref.getInt("gameDifficulty", 1);
        langPrefFirst = GameManager.getLangPrefFirst();
		langPrefSec = GameManager.getLangPrefSec();
		textProgress = findViewById(R.id.difficultyResult);
		// The listener is already registered, so this may call onProgressChanged, which writes to
		// textProgress; textProgress therefore has to be found first.
		bar.setProgress(difficulty);
		toggle = findViewById(R.id.color_help_toggle);
		toggle.setChecked(spref.getBoolean(Config.COLOR_HELP_ENABLED, false));
		// The label shows columns, then rows: a level with 4 columns and 3 rows reads as the
		// difficulty text followed by " :4x3".
		textProgress.setText(getResources().getText(R.string.difficulty) + " :" + LevelDetails.levelDetailsMap.get(difficulty).getColumns() + "x" + LevelDetails.levelDetailsMap.get(difficulty).getRows());

		TextView save = findViewById(R.id.saveButton);
		save.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				GameManager.setLangPrefFirst(langPrefFirst);
				GameManager.setLangPrefSec(langPrefSec);
				editor.putString("firstPrefLang", langPrefFirst);
				editor.putString("secPrefLang", langPrefSec);
				// Row and column counts are taken from the chosen level at save time, so they stay
				// in step with the saved gameDifficulty.
				editor.putInt("rowCount", LevelDetails.levelDetailsMap.get(difficulty).getRows());
				editor.putInt("colCount", LevelDetails.levelDetailsMap.get(difficulty).getColumns());
				editor.putInt("gameDifficulty", difficulty);
				editor.putBoolean(Config.COLOR_HELP_ENABLED, toggle.isChecked());
				// commit writes synchronously, so the values are stored before the screen
				// finishes.
				editor.commit();
				finish();
				overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
			}
		});

		TextView cancelButton = findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.pull_in_right,
						R.anim.push_out_left);
			}
		});
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    /**
     * Shifts the pair along: the old second language becomes the first and the tapped flag becomes
     * the second. With english-turkish selected, tapping germany gives turkish-german. If the
     * tapped view matches none of the five ids, the second language stays as it was and both
     * entries end up equal.
     */
    @TargetApi(16)
	public void firstLangSelected(View v) {
		ImageView firstFlag = findViewById(R.id.flag1);
		ImageView secFlag = findViewById(R.id.flag2);
		this.langPrefFirst = this.langPrefSec;
		// setBackground requires API 16, which is why the method carries the TargetApi annotation.
		firstFlag.setBackground(secFlag.getBackground());

		if (v.getId() == R.id.england) {
			secFlag.setBackgroundResource(R.drawable.england);
			this.langPrefSec = "english";
		} else if (v.getId() == R.id.turkey) {
			secFlag.setBackgroundResource(R.drawable.turkey);
			this.langPrefSec = "turkish";
		} else if (v.getId() == R.id.germany) {
			secFlag.setBackgroundResource(R.drawable.germany);
			this.langPrefSec = "german";
		} else if (v.getId() == R.id.spain) {
			secFlag.setBackgroundResource(R.drawable.spain);
			this.langPrefSec = "spanish";
		} else if (v.getId() == R.id.france) {
			secFlag.setBackgroundResource(R.drawable.france);
			this.langPrefSec = "french";
		}
		this.findViewById(R.id.selectedLangRow).setVisibility(View.VISIBLE);

		// Capitalizes each name's first letter, so "turkish" and "german" display as
		// "Turkish-German".
		String text = this.langPrefFirst.substring(0, 1).toUpperCase()
				+ this.langPrefFirst.substring(1) + "-"
				+ this.langPrefSec.substring(0, 1).toUpperCase()
				+ this.langPrefSec.substring(1);

		TextView selectedLangs = findViewById(R.id.selectedLangs);
		selectedLangs.setText(text);
	}

	@Override
	public void onBackPressed() {
		this.finish();
		this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		difficulty = progress; 
		// Progress 0 is treated as level 1, so dragging to either 0 or 1 shows and saves the same
		// grid size.
		difficulty = difficulty == 0 ? 1 : difficulty;
		textProgress.setText(getResources().getText(R.string.difficulty) + " :" + LevelDetails.levelDetailsMap.get(difficulty).getColumns() + "x" + LevelDetails.levelDetailsMap.get(difficulty).getRows());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}

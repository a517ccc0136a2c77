/*
 * Keeps game-wide state in static fields: the word list, two language preferences, the word count
 * and the current level. createNewGame loads the words and the stored language choices from the
 * "sets" preferences on first use, then draws random words for a round. The level selects grid
 * dimensions from LevelDetails. The best time and best click count are kept in the same
 * preferences file.
 */
package com.example.kelimebul.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.kelimebul.domainobjects.Game;
import com.example.kelimebul.domainobjects.LevelDetails;
import com.example.kelimebul.domainobjects.Word;
import com.google.android.gms.ads.InterstitialAd;
import com.mindgames.wordmatching.R;

import java.util.ArrayList;
import java.util.Random;

public class GameManager {
	private static ArrayList<Word> words;
	private static String langPrefFirst;
	private static String langPrefSec;
	private static int wordCount;
	private static int level;
	public static boolean adShown=false;
	public static InterstitialAd mInterstitialAd;

	/**
	 * Reloads the word list from assets on every call, replacing any earlier list.
	 */
	public static void initializeGameManager(Context context, String first, String second,int numOfWords) {
		words = GameFactory.instantiateWords(context);
		langPrefFirst = first;
		langPrefSec=second;
		wordCount=numOfWords;
	}

	/**
	 * numOfWords takes effect only when loading is needed. Otherwise the stored wordCount is used.
	 */
	public static Game createNewGame(Context context,int numOfWords) {
		if(requireInit()){
			SharedPreferences spref=context.getSharedPreferences("sets", Context.MODE_PRIVATE);
			String prefLang = spref.getString("firstPrefLang", context.getResources().getString(R.string.def_lang));
			String prefLangSec = spref.getString("secPrefLang", "english");
			GameManager.initializeGameManager(context, prefLang,prefLangSec, numOfWords);
		}
		Random rand= new Random();
		ArrayList<Word> selectedWords= new ArrayList<>();
		for(int i=0;i<wordCount;i++){
			// The remainder lies between -(size-1) and size-1, and abs maps it into 0 to size-1;
			// with 100 words, -250 gives -50 and then 50. Draws can repeat a word. An empty list
			// throws ArithmeticException here.
			int rnd=Math.abs(rand.nextInt()%words.size());
			selectedWords.add(words.get(rnd));
		}
		return new Game(selectedWords);
	}

	public static String getLangPrefFirst() {
		return langPrefFirst;
	}

	public static void setLangPrefFirst(String langPrefFirst) {
		GameManager.langPrefFirst = langPrefFirst;
	}
	
	public static String getLangPrefSec() {
		return langPrefSec;
	}
	public static void setLangPrefSec(String langPrefSec) {
		GameManager.langPrefSec = langPrefSec;
	}
	
	
	public static int getWordCount() {
		return wordCount;
	}
	public static void setWordCount(int wordCount) {
		GameManager.wordCount = wordCount;
	}
	/**
	 * True both before the first load and when loading found no words.
	 */
	public static boolean requireInit(){
		return words==null||words.isEmpty();
	}
	public static int getLevel() {
		return level;
	}
	public static void setLevel(int level) {
		GameManager.level = level;
	}
	/**
	 * level must be a key from 1 to 10, or get returns null and this throws NullPointerException.
	 */
	public static int getRowCount(){
		return LevelDetails.levelDetailsMap.get(level).getRows();
	}
	public static int getColumnCount(){
		return LevelDetails.levelDetailsMap.get(level).getColumns();
	}
	
	/**
	 * Returns the smaller of time and the stored best, storing time when it is lower. The 999999
	 * default makes the first result always win. With a stored 50000, 42000 is saved and returned,
	 * while 60000 returns 50000.
	 */
	public static long getBestTime(Context context, long time){
		SharedPreferences spref= context.getSharedPreferences("sets", Context.MODE_PRIVATE);
		long prevBest= spref.getLong(Config.BEST_TIME, 999999L);
		if(time < prevBest)
			spref.edit().putLong(Config.BEST_TIME, time).commit();
		else
			time= prevBest;
		return time;
		
	}
	
	/**
	 * Same rule for clicks. An equal value is not rewritten.
	 */
	public static int getBestClicks(Context context, int clicks){
		SharedPreferences spref= context.getSharedPreferences("sets", Context.MODE_PRIVATE);
		int prevClicks= spref.getInt(Config.BEST_CLICKS, 999999);
		if(clicks < prevClicks){
			spref.edit().putInt(Config.BEST_CLICKS, clicks).commit();
		}
		else
			clicks= prevClicks;
		return clicks;
			
	}
	
	
}

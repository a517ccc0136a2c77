/*
 * Sums elapsed milliseconds and clicks in one shared instance and turns totals into localized
 * text. reset starts a fresh instance with zero totals.
 */
package com.example.kelimebul.utility;

import android.content.res.Resources;

import com.mindgames.wordmatching.R;

public class GameScores {
	private long totalTime;
	private int totalClicks;
	private static GameScores instance;
	private GameScores(){	
	}
	
	/**
	 * Creates the instance on the first call.
	 */
	public static GameScores getInstance(){
		if(instance==null)
			instance= new GameScores();
		return instance;
	}
	
	public void addToElapsedTime(long time){
		totalTime +=time;
	}
	
	public void addTotalClicks(int clicks){
		totalClicks +=clicks;
	}
	
	/**
	 * 125000 ms gives 125 seconds, so 2 minutes and 5 seconds. The minutes part is left out under
	 * a minute, and a value of exactly 1 takes the singular resource.
	 */
	public StringBuilder getTimeString(Resources res){
		long scoreSeconds=totalTime/1000;
		long minutes= scoreSeconds/60;
		long seconds= scoreSeconds-(60*minutes);
		StringBuilder scoreText = new StringBuilder();
		if(minutes>0)
			scoreText.append(minutes).append(' ').append((minutes==1)?res.getString(R.string.minute):res.getString(R.string.minutes)).append(' ');
		scoreText.append(seconds).append(' ').append((seconds==1)?res.getString(R.string.second):res.getString(R.string.seconds));
		return scoreText;
	}
	
	public String getTotalClicks(Resources res){
		return String.valueOf(totalClicks)+" "+res.getString(R.string.clicks);
	}
	
	/**
	 * A caller that kept the old instance still sees the old totals.
	 */
	public static void reset(){
		instance= new GameScores();
	}

	public long getTotalTime() {
		return totalTime;
	}

	public int getTotalClicks() {
		return totalClicks;
	}
	
	/**
	 * Formats a given millisecond value with the same rules as getTimeString, for example a best
	 * time from GameManager.getBestTime.
	 */
	public StringBuilder getBestTimeString(Resources res, long bestTotal){
		long scoreSeconds=bestTotal/1000;
		long minutes= scoreSeconds/60;
		long seconds= scoreSeconds-(60*minutes);
		StringBuilder scoreText = new StringBuilder();
		if(minutes>0)
			scoreText.append(minutes).append(' ').append((minutes==1)?res.getString(R.string.minute):res.getString(R.string.minutes)).append(' ');
		scoreText.append(seconds).append(' ').append((seconds==1)?res.getString(R.string.second):res.getString(R.string.seconds));
		return scoreText;
	}
	
	public String getBestClicks(Resources res, int bestClicks){
		return String.valueOf(bestClicks)+" "+res.getString(R.string.clicks);
	}
}

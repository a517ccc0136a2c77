/*
 * Names the "sets" preference keys for the colour-help switch and the stored best time and best
 * click count.
 */
package com.example.kelimebul.utility;

/**
 * Keys in the "sets" preferences.
 */
public class Config {
	public static final String COLOR_HELP_ENABLED = "colorHelpEnabled";
	public static final String BEST_TIME = "bestTime";
	public static final String BEST_CLICKS = "bestClicks";
}

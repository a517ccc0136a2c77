/*
 * Holds one vocabulary entry: an id, a translation in five languages and four explanation strings,
 * each with a plain getter and setter. getMeaning picks one translation by language name.
 */
package com.example.kelimebul.domainobjects;

import java.io.Serializable;

public class Word implements Serializable{
	
	/**
	 * GameFactory sets this from the word's line position in the asset file, starting at 1.
	 */
	private int id;
	private String turkish;
	private String english;
	private String french;
	private String spanish;
	/**
	 * GameFactory sets none of the four explanation fields, so the words it builds leave them
	 * null.
	 */
	private String turkishExp;
	private String englishExp;
	private String frenchExp;
	private String spanishExp;
	private String german;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTurkish() {
		return turkish;
	}
	public void setTurkish(String turkish) {
		this.turkish = turkish;
	}
	public String getEnglish() {
		return english;
	}
	public void setEnglish(String english) {
		this.english = english;
	}
	public String getFrench() {
		return french;
	}
	public void setFrench(String french) {
		this.french = french;
	}
	public String getSpanish() {
		return spanish;
	}
	public void setSpanish(String spanish) {
		this.spanish = spanish;
	}
	public String getTurkishExp() {
		return turkishExp;
	}
	public void setTurkishExp(String turkishExp) {
		this.turkishExp = turkishExp;
	}
	public String getEnglishExp() {
		return englishExp;
	}
	public void setEnglishExp(String englishExp) {
		this.englishExp = englishExp;
	}
	public String getFrenchExp() {
		return frenchExp;
	}
	public void setFrenchExp(String frenchExp) {
		this.frenchExp = frenchExp;
	}
	public String getSpanishExp() {
		return spanishExp;
	}
	public void setSpanishExp(String spanishExp) {
		this.spanishExp = spanishExp;
	}
	public String getGerman() {
		return german;
	}
	public void setGerman(String german) {
		this.german = german;
	}
	
	/**
	 * Matches the name without regard to case, so "GERMAN" returns german. Any name outside the
	 * five, such as "italian", falls back to the Turkish text. A null lang throws
	 * NullPointerException.
	 */
	public String getMeaning(String lang){
		return lang.equalsIgnoreCase("turkish")?turkish:lang.equalsIgnoreCase("english")?english:lang.equalsIgnoreCase("french")?french:lang.equalsIgnoreCase("spanish")?spanish:lang.equalsIgnoreCase("german")?german:turkish;
	}
	

}

/*
 * Holds the words drawn for one round, keeping the caller's list by reference rather than copying
 * it.
 */
package com.example.kelimebul.domainobjects;

import java.io.Serializable;
import java.util.ArrayList;

public class Game implements Serializable {
	private ArrayList<Word> selectedWords;
	private long level;
	
	public Game(ArrayList<Word> words){
		selectedWords=words;
	}

	public ArrayList<Word> getSelectedWords() {
		return selectedWords;
	}

	public void setSelectedWords(ArrayList<Word> selectedWords) {
		this.selectedWords = selectedWords;
	}

}

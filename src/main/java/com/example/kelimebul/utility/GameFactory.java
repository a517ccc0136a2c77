/*
 * Builds the full word list from the asset file allwords.txt, one Word per line.
 */
package com.example.kelimebul.utility;

import android.content.Context;

import com.example.kelimebul.domainobjects.Word;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class GameFactory {
	
	public static ArrayList<Word> instantiateWords(Context context){
		ArrayList<Word> words= new ArrayList<>();
		try (InputStream is= context.getAssets().open("allwords.txt");
				BufferedReader reader= new BufferedReader(new InputStreamReader(is))) {
			String sCurrentLine;
			Word word= new Word();
			int count=1;
			while((sCurrentLine=reader.readLine())!=null){
				// Each line must hold at least five parts split on a double underscore, in the
				// order English, Turkish, French, Spanish, German. A shorter line throws
				// ArrayIndexOutOfBoundsException, which the catch below does not handle.
				String[]meanings= sCurrentLine.split("__");
				word.setEnglish(meanings[0]);
				word.setTurkish(meanings[1]);
				word.setFrench(meanings[2]);
				word.setSpanish(meanings[3]);
				word.setGerman(meanings[4]);	
				word.setId(count);
				count++;
				words.add(word);
				// A fresh Word after each add keeps every list entry a separate object.
				word=new Word();
			}
			System.out.println(words.size());
		} catch (IOException e) {
			// On a read error the words parsed so far are returned, possibly none.
			e.printStackTrace();
		 }
		return words;
	}

}

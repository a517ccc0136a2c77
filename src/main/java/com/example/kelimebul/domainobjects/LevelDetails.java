/*
 * Gives the grid size for each game level as a column count and a row count. The static block
 * fills the map once, when the class loads, and GameManager reads it by level number.
 */
package com.example.kelimebul.domainobjects;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LevelDetails {

	private int columns;
	private int rows;
	/**
	 * Keys run from 1 to 10 because each put uses the current size plus one. Each trailing number
	 * is columns times rows halved; for example, 2 by 5 gives 10 cells and 5.
	 */
	public static Map<Integer, LevelDetails> levelDetailsMap = new HashMap<Integer, LevelDetails>();
	static {
		levelDetailsMap.put(levelDetailsMap.size() + 1, new LevelDetails(2, 5));// 5
		levelDetailsMap.put(levelDetailsMap.size() + 1, new LevelDetails(3, 4));// 6
		levelDetailsMap.put(levelDetailsMap.size() + 1, new LevelDetails(2, 6));// 6
		levelDetailsMap.put(levelDetailsMap.size() + 1, new LevelDetails(2, 7));// 7
		levelDetailsMap.put(levelDetailsMap.size() + 1, new LevelDetails(2, 8));// 8
		levelDetailsMap.put(levelDetailsMap.size() + 1, new LevelDetails(2, 9));// 9
		levelDetailsMap.put(levelDetailsMap.size() + 1, new LevelDetails(3, 6));// 9
		levelDetailsMap.put(levelDetailsMap.size() + 1, new LevelDetails(2, 10));// 10
		levelDetailsMap.put(levelDetailsMap.size() + 1, new LevelDetails(3, 8));// 12
		levelDetailsMap.put(levelDetailsMap.size() + 1, new LevelDetails(3, 10));// 15
		Collections.unmodifiableMap(levelDetailsMap);
	}
	
	/**
	 * Only the static block can create instances.
	 */
	private LevelDetails(int col, int row){		
		columns=col;
		rows=row;
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

}

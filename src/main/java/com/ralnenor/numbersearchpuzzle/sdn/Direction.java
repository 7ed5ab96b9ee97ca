package com.ralnenor.numbersearchpuzzle.sdn;

/**
 * Direction of a selection on the grid. Each id equals its declaration position, because a saved
 * selection reads it back as an index into values().
 */
public enum Direction {

	RIGHT		(0),
	LEFT		(1),
	UP			(2),
	DOWN		(3),
	DOWN_RIGHT	(4),
	DOWN_LEFT	(5),
	UP_RIGHT	(6),
	UP_LEFT		(7);

	private int id;
	private Direction (int id){
		this.id = id;
	}

	public int getID(){
		return id;
	}
}

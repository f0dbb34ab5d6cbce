/*
 * Records which maze a player is running and the clock time, in milliseconds, at which the run
 * started or was last reset.
 */
package com.nortavex.maze.arena;

public class MazePlayer {

	private long startTime;
	private int id;
	
	public MazePlayer(int id) {
		this.id = id;
		this.startTime = System.currentTimeMillis();
	}
	
	public long getStartTime() {
		return startTime;
	}
	
	public void resetStartTime(){
		this.startTime = System.currentTimeMillis();
	}
	
	public int getID() {
		return id;
	}
}

package com.nortavex.maze.events;

import com.nortavex.maze.arena.Arena;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a player in a maze reaches its finish block, with the run's time in milliseconds.
 */
public class MazeFinish extends Event {

	private static final HandlerList handlers = new HandlerList();

	private Player player;
	private Arena maze;
	private long time;

	public MazeFinish(Player player, Arena maze, long time) {
		this.player = player;
		this.maze = maze;
		this.time = time;
	}

	public Player getPlayer() {
		return player;
	}

	public Arena getMaze() {
		return maze;
	}

	public long getTime() {
		return time;
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	/**
	 * Bukkit finds this static method by reflection when registering listeners; it must give the
	 * same list as getHandlers.
	 */
	public static HandlerList getHandlerList() {
		return handlers;
	}
}

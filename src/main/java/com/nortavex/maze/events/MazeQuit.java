package com.nortavex.maze.events;

import com.nortavex.maze.arena.Arena;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a player leaves a maze, by the leave command, the leave sign and a disconnect.
 */
public class MazeQuit extends Event {

	private static final HandlerList handlers = new HandlerList();

	private Player player;
	private Arena maze;

	public MazeQuit(Player player, Arena maze) {
		this.player = player;
		this.maze = maze;
	}

	public Player getPlayer() {
		return player;
	}

	public Arena getMaze() {
		return maze;
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	/**
	 * Every event class needs this for Bukkit, found by reflection; it shares the list getHandlers
	 * returns.
	 */
	public static HandlerList getHandlerList() {
		return handlers;
	}
}

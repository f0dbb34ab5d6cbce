package com.nortavex.maze.events;

import com.nortavex.maze.arena.Arena;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a player joins a maze, by the join command and the join sign.
 */
public class MazeJoin extends Event {

	private static final HandlerList handlers = new HandlerList();

	private Player player;
	private Arena maze;

	public MazeJoin(Player player, Arena maze) {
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
	 * Bukkit looks up this static method by reflection; it must return the same list as
	 * getHandlers.
	 */
	public static HandlerList getHandlerList() {
		return handlers;
	}
}

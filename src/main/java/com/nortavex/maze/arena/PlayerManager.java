/*
 * Tracks the players currently in a maze, keyed by player name.
 */
package com.nortavex.maze.arena;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class PlayerManager {
	public static HashMap<String, MazePlayer> players = new HashMap<String, MazePlayer>();
	
	/**
	 * Replaces any existing entry, which also restarts that player's timer.
	 */
	public static void addPlayer(Player p,int id) {
		players.put(p.getName(), new MazePlayer(id));
	}
	
	public static void removePlayer(Player p) {
		players.remove(p.getName());
	}
	
	public static boolean containsPlayer(Player p) {
		return players.containsKey(p.getName());
	}

	/**
	 * Returns null for a player who is not in a maze.
	 */
	public static MazePlayer getPlayer(Player p) {
		return players.get(p.getName());
	}
}

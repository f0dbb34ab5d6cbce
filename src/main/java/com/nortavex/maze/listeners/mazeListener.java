/*
 * Handles the plugin's own maze events. Joining registers the player under the maze id and moves
 * them to the start; quitting and finishing both send them to spawn and remove them from
 * PlayerManager, which the command and generalListener check to tell who is in a maze. Finishing
 * also stores the time when it beats the player's best.
 */
package com.nortavex.maze.listeners;

import com.nortavex.maze.GeneralMethods;
import com.nortavex.maze.arena.Arena;
import com.nortavex.maze.arena.PlayerManager;
import com.nortavex.maze.arena.TimesManager;
import com.nortavex.maze.events.MazeFinish;
import com.nortavex.maze.events.MazeJoin;
import com.nortavex.maze.events.MazeQuit;
import com.nortavex.maze.utils.Message;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class mazeListener implements Listener {


	@EventHandler
	public void joinEvent(MazeJoin e){
		
		Player p = e.getPlayer();
		Arena maze = e.getMaze();
		
		PlayerManager.addPlayer(p, maze.getId());

		//Teleport player
		p.teleport(maze.getStart());
		
		p.sendMessage(Message.getMessage("MAZE_JOIN").replace("%mazename%", maze.getName() + "").replaceAll("%mazeid%", maze.getId() + "") );
		
	}

	
	@EventHandler
	public void quitEvent(MazeQuit e){
		
		Player p = e.getPlayer();
		Arena maze = e.getMaze();
		
		//Teleport player
		p.teleport(GeneralMethods.getSpawnLocation());
		p.sendMessage(Message.getMessage("MAZE_LEAVE").replace("%mazename%", maze.getName() + "") );

		PlayerManager.removePlayer(p);
		
	}
	
	
	@EventHandler
	public void finishEvent(MazeFinish e){
		
		Player p = e.getPlayer();
		Arena maze = e.getMaze();
		long time = e.getTime();
		
		// A finish in a maze other than the one the player is registered in stops here, storing
		// nothing and keeping the player registered.
		if (maze.getId() != PlayerManager.getPlayer(p).getID()){ 
			p.sendMessage(Message.getMessage("WRONG_MAZE") );
			return;
		}
		
		long oldTime = TimesManager.getPlayerTime(maze.getId(), p);
		
		// With a stored best of 70,000 ms, a run of 65,000 replaces it and 72,000 does not; the
		// OLD_TIME message is sent only when a time is stored.
		if (!TimesManager.hasScore(maze.getId(), p) || time < oldTime){
		
			p.sendMessage(Message.getMessage("OLD_TIME"));
			// Only a first or faster time is stored, so the table keeps each player's best.
			TimesManager.addPlayerTime(maze.getId(), p, time);
		}
		
		//Teleport player
		p.teleport(GeneralMethods.getSpawnLocation());
		p.sendMessage(Message.getMessage("MAZE_FINISH").replace("%mazename%", maze.getName() + "").replaceAll("%finishtime%", GeneralMethods.convertTime(time) + "") );

		// Removal comes last, so onMove stops raising finish events for this player.
		PlayerManager.removePlayer(p);
		
	}
	
	
	
}

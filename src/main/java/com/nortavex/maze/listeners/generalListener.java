/*
 * Applies maze rules to players registered in PlayerManager and turns signs into join, leave and
 * best-times controls. Leaving the server or clicking a leave sign raises MazeQuit, clicking a
 * join sign raises MazeJoin, and stepping onto the finish block raises MazeFinish; the handlers of
 * those events do the rest. Players in a maze take no damage and no hunger change. onSignChange
 * rewrites a placed sign into coloured lines that onInteract later matches exactly, so the two
 * methods must agree on those strings.
 */
package com.nortavex.maze.listeners;

import com.nortavex.maze.GeneralMethods;
import com.nortavex.maze.arena.Arena;
import com.nortavex.maze.arena.ArenaManager;
import com.nortavex.maze.arena.PlayerManager;
import com.nortavex.maze.arena.TimesManager;
import com.nortavex.maze.events.MazeFinish;
import com.nortavex.maze.events.MazeJoin;
import com.nortavex.maze.events.MazeQuit;
import com.nortavex.maze.utils.Message;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class generalListener implements Listener {


	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
	
		//If the player is not in maze
		if (!PlayerManager.containsPlayer(p)){ return; }
		
		// The arena comes from the maze id stored for the player; the MazeQuit handler then sends
		// them to spawn and removes them from PlayerManager.
		Arena maze = ArenaManager.getMaze(PlayerManager.getPlayer(p).getID());
		
		//Call quit event
		MazeQuit mq = new MazeQuit(p, maze);
		Bukkit.getServer().getPluginManager().callEvent(mq);
		
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent e){
		
		if (!(e.getEntity() instanceof Player)){ return; }
		Player p = (Player) e.getEntity();
		
		//If the player is not in maze
		if (!PlayerManager.containsPlayer(p)){ return; }
		
		// Every damage cause is cancelled, falls included; dropping out of the map is handled in
		// onMove by sending the player back to the start.
		e.setCancelled(true);
		
	}
	
	@EventHandler
	public void onHunger(FoodLevelChangeEvent e){
		Player p = (Player) e.getEntity();
		
		//If the player is not in maze
		if (!PlayerManager.containsPlayer(p)){ return; }
		
		e.setCancelled(true);
		
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){

		Player p = e.getPlayer();
		Location to = e.getTo();
		
		//If the player is not in maze
		if (!PlayerManager.containsPlayer(p)){ return; }
	
		// The finish test compares block coordinates only, so any point inside the finish block
		// counts; it reads the player's current location, while the fall test below reads the
		// destination of the move.
		Arena maze = ArenaManager.getMaze(PlayerManager.getPlayer(p).getID());
		
		//player finish
		if (p.getLocation().getBlockX() == maze.getFinish().getBlockX() && 
				p.getLocation().getBlockY() == maze.getFinish().getBlockY() && 
				p.getLocation().getBlockZ() == maze.getFinish().getBlockZ() ){
			
			//Calculate time
			long time = (System.currentTimeMillis()-(PlayerManager.getPlayer(p).getStartTime()));
			
			// The time is elapsed milliseconds since the stored start, e.g. a start of 10,000 and
			// a clock of 75,500 give 65,500. The finish handler removes the player, so later moves
			// stop at the containsPlayer check.
			MazeFinish mf = new MazeFinish(p, maze, time);
			Bukkit.getServer().getPluginManager().callEvent(mf);
			
		} else {

	        //Falling
	        if (to.getY() <= -1){
	        	// A fall to Y -1 or lower sends the player to the start and restarts the clock, so
	        	// the time already spent is lost.
	        	p.teleport(maze.getStart());
	    		PlayerManager.getPlayer(p).resetStartTime();
	        	
	        }
			
		}
				
	}
	

	@EventHandler
	public void onSignChange(SignChangeEvent e){
		
		Player p = e.getPlayer();
		
		// Only signs whose first line is exactly "SoMaze", case-sensitive, placed by players with
		// maze.admin are rewritten; any other sign keeps the text as typed.
		if (!e.getLine(0).equals("SoMaze")){ return; }
		
		//No permissions
		if (!p.hasPermission("maze.admin")){ return; }
		
		String line = e.getLine(1);
		
		// The third line must be numeric and name an existing maze; a non-numeric value leaves the
		// sign unchanged without a message.
		if (line.equalsIgnoreCase("join") && GeneralMethods.isNumeric(e.getLine(2))){
			
			int id = Integer.valueOf(e.getLine(2));
			
			Arena maze = ArenaManager.getMaze(id);
			
			if (maze == null){
				p.sendMessage(Message.getMessage("NOT_FOUND_MAZE") );
				return;
			}
			
			// The id goes on the last line because onInteract reads it from there; the third line
			// only shows the name.
			e.setLine(0, "\u00A7bSoMaze");
			e.setLine(1, "\u00A7cJoin");
			e.setLine(2, maze.getName() + "");
			e.setLine(3, maze.getId() + "");
			
		} else if (line.equalsIgnoreCase("leave") && GeneralMethods.isNumeric(e.getLine(2))){
			
			int id = Integer.valueOf(e.getLine(2));
			
			Arena maze = ArenaManager.getMaze(id);
			
			if (maze == null){
				p.sendMessage(Message.getMessage("NOT_FOUND_MAZE") );
				return;
			}
			
			e.setLine(0, "\u00A7bSoMaze");
			e.setLine(1, "\u00A7cLeave");
			e.setLine(2, maze.getName() + "");
			e.setLine(3, maze.getId() + "");
			
		} else if (line.equalsIgnoreCase("best") && GeneralMethods.isNumeric(e.getLine(2))){

			int id = Integer.valueOf(e.getLine(2));
			
			Arena maze = ArenaManager.getMaze(id);
			
			if (maze == null){
				p.sendMessage(Message.getMessage("NOT_FOUND_MAZE") );
				return;
			}
			
			e.setLine(0, "\u00A7bSoMaze");
			e.setLine(1, "\u00A7cBest");
			e.setLine(2, maze.getName() + "");
			e.setLine(3, maze.getId() + "");
			
		}
		
		
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		
		Player p = e.getPlayer();
		
		//If the player did not interact with the sign
		if (!(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getState() instanceof Sign)){ return; }
		
		Sign s = (Sign) e.getClickedBlock().getState();
		
		// This matches the coloured header that onSignChange writes.
		if (!s.getLine(0).equals("§bSoMaze")){ return; }
		
		if (!p.hasPermission("maze.use")){ 
			p.sendMessage(Message.getMessage("NO_PERMISSIONS") );
			return;
		}
				
		//JOIN SIGN
		if (s.getLine(1).equals("§cJoin")){
			
			// The id is parsed from the last line with no numeric check, as written by
			// onSignChange.
			int id = Integer.valueOf(s.getLine(3));
			
			Arena maze = ArenaManager.getMaze(id);
			
			if (maze == null){
				p.sendMessage(Message.getMessage("NOT_FOUND_MAZE") );
				return;
			}
					
			MazeJoin mj = new MazeJoin(p, maze);
			Bukkit.getServer().getPluginManager().callEvent(mj);
			
		} 
		
		//LEAVE SIGN
		else if (s.getLine(1).equals("§cLeave")){
			
			int id = Integer.valueOf(s.getLine(3));
			
			Arena maze = ArenaManager.getMaze(id);
			
			if (maze == null){
				p.sendMessage(Message.getMessage("NOT_FOUND_MAZE") );
				return;
			}
			
			MazeQuit mq = new MazeQuit(p, maze);
			Bukkit.getServer().getPluginManager().callEvent(mq);
			
		} 
		
		//BEST SIGN
		else if (s.getLine(1).equals("§cBest")){

			int id = Integer.valueOf(s.getLine(3));

			Arena maze = ArenaManager.getMaze(id);

			if (maze == null){
				p.sendMessage(Message.getMessage("NOT_FOUND_MAZE") );
				return;
			}
			
			p.sendMessage(Message.getMessage("MAZE_BESTTIMES").replace("%mazename%", maze.getName() + ""));
			int r = 0;
			// Ranks count from 1 in the order the returned map yields its name and time entries.
			for (Map.Entry<String, Long> entry : TimesManager.getTimes(maze.getId(), 0).entrySet()){
				r++;
				p.sendMessage("\u00A7c" + r + " -\u00A7e " + entry.getKey() + " \u00A71- \u00A76" + GeneralMethods.convertTime(entry.getValue()) );
			}
			
		}
		
	}		
}

package com.nortavex.maze.commands;

import com.nortavex.maze.GeneralMethods;
import com.nortavex.maze.Maze;
import com.nortavex.maze.arena.Arena;
import com.nortavex.maze.arena.ArenaManager;
import com.nortavex.maze.arena.PlayerManager;
import com.nortavex.maze.events.MazeJoin;
import com.nortavex.maze.events.MazeQuit;
import com.nortavex.maze.utils.Message;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /maze for players only; every path returns true, so Bukkit never prints the command's
 * usage line.
 */
public class maze implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		//Handle command console
		if (!(sender instanceof Player)){
			// Console senders get no reply at all, since every subcommand needs a player location
			// or membership.
			return true;
		}
		
		//Handle command player
		Player p = (Player) sender;
		
		// With no arguments only the help text is shown; admin lines are added only for holders of
		// maze.admin.
		if (args.length == 0){
			
			p.sendMessage(Maze.PREFIX + "\u00A7e /maze join <mazeID> - Join the maze.");
			p.sendMessage(Maze.PREFIX + "\u00A7e /maze leave - Leave the maze.");
			if (p.hasPermission("maze.admin")){
				p.sendMessage(Maze.PREFIX + "\u00A7e /maze setlobby - Set lobby.");
				p.sendMessage(Maze.PREFIX + "\u00A7e /maze create <mazeName> - Create new maze.");
				p.sendMessage(Maze.PREFIX + "\u00A7e /maze setStart <mazeID> - Set maze start");
				p.sendMessage(Maze.PREFIX + "\u00A7e /maze setFinish <mazeID> - Set maze finish.");
				p.sendMessage(Maze.PREFIX + "\u00A7e /maze remove <mazeID> - Removed the maze.");
				p.sendMessage(Maze.PREFIX + "\u00A7e /maze list - Maze list.");
			}
			return true;
		}
		
	
		//Handle leave, list and setlobby command
		if (args.length == 1){
			
			//leave command
			if (args[0].equalsIgnoreCase("leave")){

				//If the player does not have permission
				if (!p.hasPermission("maze.use")){
					p.sendMessage(Message.getMessage("NO_PERMISSIONS"));
					return true;
				}
			
				//If not in maze
				if (!PlayerManager.containsPlayer(p)){
					p.sendMessage(Message.getMessage("NO_MAZE") );
					return true;
				}
				
				// The arena is looked up by the id stored for the player, and quitting is done by
				// firing MazeQuit, so the listener handles teleport and removal.
				Arena maze = ArenaManager.getMaze(PlayerManager.getPlayer(p).getID());
				MazeQuit mq = new MazeQuit(p, maze);
				Bukkit.getServer().getPluginManager().callEvent(mq);
				
			}
		
			//list command
			else if (args[0].equalsIgnoreCase("list")){

				//If the player does not have permission
				if (!p.hasPermission("maze.admin")){
					p.sendMessage(Message.getMessage("NO_PERMISSIONS"));
					return true;
				}
			
				// Sends one line per registered arena, filling %mazeid% and %mazename% into the
				// message template.
				for (Map.Entry<Integer, Arena> entry : ArenaManager.getMazes().entrySet()){
					Arena maze = entry.getValue();
					p.sendMessage(Message.getMessage("MAZE_LIST").replaceAll("%mazeid%", maze.getId() + "").replace("%mazename%", maze.getName() + "") );
				}
				
				return true;
			}
			
			//setlobby command
			else if (args[0].equalsIgnoreCase("setlobby")){

				//If the player does not have permission
				if (!p.hasPermission("maze.admin")){
					p.sendMessage(Message.getMessage("NO_PERMISSIONS"));
					return true;
				}

				// The lobby is stored in the config and in Maze.spawnLoc as the same string, so a
				// later reload and the running plugin agree.
				Maze.instance.getConfig().set("Spawn", GeneralMethods.loc2str(p.getLocation()));
				Maze.instance.saveConfig();
				Maze.spawnLoc = GeneralMethods.loc2str(p.getLocation());
				p.sendMessage(Message.getMessage("LOBBY_SET"));
			}
			
		}
		
		//Handle join, remove, create, setstart and setfinish command
		if (args.length == 2){
			
			//JOIN COMMAND
			if (args[0].equalsIgnoreCase("join")){

				//If the player does not have permission
				if (!p.hasPermission("maze.use")){
					p.sendMessage(Message.getMessage("NO_PERMISSIONS"));
					return true;
				}
				
				//If in maze
				if (PlayerManager.containsPlayer(p)){
					p.sendMessage(Message.getMessage("IN_MAZE") );
					return true;
				}
				
				Arena maze = findMaze(args[1]);
				
				//If not found maze
				if (maze == null){
					p.sendMessage(Message.getMessage("NOT_FOUND_MAZE") );
					return true;
				}
				
				// Joining is done by firing MazeJoin; the listener registers the player and
				// teleports them to the start.
				MazeJoin mj = new MazeJoin(p, maze);
				Bukkit.getServer().getPluginManager().callEvent(mj);
				
				
			} 
			
			//REMOVE COMMAND
			else if (args[0].equalsIgnoreCase("remove")){
			
				//If the player does not have permission
				if (!p.hasPermission("maze.admin")){
					p.sendMessage(Message.getMessage("NO_PERMISSIONS"));
					return true;
				}

				Arena maze = findMaze(args[1]);

				//If not found maze
				if (maze == null){
					p.sendMessage(Message.getMessage("NOT_FOUND_MAZE"));
					return true;
				}

				// The id is taken from the arena fetched before deletion, since the lookup would
				// miss afterwards.
				ArenaManager.deleteArena(maze.getId());
				p.sendMessage(Message.getMessage("REMOVE_MAZE").replaceAll("%mazeid%", maze.getId() + "") );
			}
			
			//CREATE COMMAND
			else if (args[0].equalsIgnoreCase("create")){
				
				//If the player does not have permission
				if (!p.hasPermission("maze.admin")){
					p.sendMessage(Message.getMessage("NO_PERMISSIONS"));
					return true;
				}
				
				String mazeName = args[1];
				
				// The new arena's id comes from ArenaManager, so the admin learns which id to use
				// with setstart and setfinish.
				int id = ArenaManager.createArena(mazeName);
				p.sendMessage(Message.getMessage("CREATE_MAZE").replaceAll("%mazeid%", id + ""));
			}

			//SETSTART COMMAND
			else if(args[0].equalsIgnoreCase("setstart")){
	
				//If the player does not have permission
				if (!p.hasPermission("maze.admin")){
					p.sendMessage(Message.getMessage("NO_PERMISSIONS"));
					return true;
				}
				
				Arena maze = findMaze(args[1]);
				
				if (maze == null){
					p.sendMessage(Message.getMessage("NOT_FOUND_MAZE") );
					return true;
				}
				
				// The start is the admin's exact current location, including facing direction.
				maze.setStart(p.getLocation());
				p.sendMessage(Message.getMessage("MAZE_STARTSET").replace("%mazename%", maze.getName() + ""));
				
			}
			
			
			//SETFINISH COMMAND
			else if(args[0].equalsIgnoreCase("setfinish")){
	
				//If the player does not have permission
				if (!p.hasPermission("maze.admin")){
					p.sendMessage(Message.getMessage("NO_PERMISSIONS"));
					return true;
				}
				
				Arena maze = findMaze(args[1]);
				
				if (maze == null){
					p.sendMessage(Message.getMessage("NOT_FOUND_MAZE") );
					return true;
				}
				
				// Only the block coordinates of this location count when the move listener detects
				// a finish.
				maze.setFinish(p.getLocation());
				p.sendMessage(Message.getMessage("MAZE_FINISHSET").replace("%mazename%", maze.getName() + ""));
				
			}
		}
	
		return true;
	}

	// An id that is not a whole number finds no maze.
	private static Arena findMaze(String id) {
		try {
			return ArenaManager.getMaze(Integer.valueOf(id));
		} catch (NumberFormatException ex) {
			return null;
		}
	}
}

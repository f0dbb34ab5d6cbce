/*
 * Plugin entry point that registers the listeners and the maze command, reads the spawn string,
 * opens the SQLite database, creates the Arenas and Messages configs, then loads arenas, the times
 * table and message tags. Its static fields are the state the other classes read, and database,
 * both configs and spawnLoc are set only inside onEnable.
 */
package com.nortavex.maze;

import com.nortavex.maze.arena.ArenaManager;
import com.nortavex.maze.arena.TimesManager;
import com.nortavex.maze.commands.maze;
import com.nortavex.maze.database.Database;
import com.nortavex.maze.database.SQLite;
import com.nortavex.maze.listeners.generalListener;
import com.nortavex.maze.listeners.mazeListener;
import com.nortavex.maze.utils.Config;
import com.nortavex.maze.utils.Message;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Maze extends JavaPlugin {
	
	public static Maze instance;
	
	/**
	 * Serialized in the GeneralMethods.loc2str format; stays null when the config has no Spawn
	 * key.
	 */
	public static String spawnLoc;
	
	public static String PREFIX = ChatColor.GRAY + "[" + ChatColor.AQUA + "SOMaze"+ ChatColor.GRAY + "] " + ChatColor.RESET;
	
	/**
	 * Created and opened in configLoad, closed in onDisable.
	 */
	public static Database database;

	
	public static Config arenasConf;
	public static Config messagesConf;
	

	/**
	 * configLoad must run before ArenaManager.loadArenas and TimesManager.loadTimes, which read
	 * arenasConf and database, and messagesConfig must run before Message.loadAllTags.
	 */
	public void onEnable() {
		instance = this;
		registerEvents();
		registerCommands();
		configLoad();
		messagesConfig();
		ArenaManager.loadArenas();
		TimesManager.loadTimes();
		Message.loadAllTags();
	}
	 
	public void onDisable() {
		database.closeConnection();
	}
	
	
	
	private void registerEvents() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new generalListener(), this);
		pm.registerEvents(new mazeListener(), this);
	}

	private void registerCommands() {
		getCommand("maze").setExecutor(new maze());
	}
	
	
	private void configLoad() {
		if(getConfig().contains("Spawn")){
			spawnLoc = getConfig().getString("Spawn");
		}
		// The maze.db file sits in the plugin's data folder, and this connection stays open until
		// onDisable.
		database = new SQLite(getDataFolder().toString() + File.separator + "maze.db"); 
		database.openConnection();
		
		arenasConf = new Config("Arenas");
	}
	
	private void messagesConfig() {
		messagesConf = new Config("Messages");
		messagesConf.getConfig().addDefault("NO_PERMISSIONS", "You do not have permission to do this");
		messagesConf.getConfig().addDefault("NO_MAZE", "You are not in the maze");
		messagesConf.getConfig().addDefault("MAZE_LIST", "Maze ID: %mazeid% Name: %mazename%");
		messagesConf.getConfig().addDefault("LOBBY_SET", "Maze lobby set");
		messagesConf.getConfig().addDefault("IN_MAZE", "You have already in the maze.");
		messagesConf.getConfig().addDefault("NOT_FOUND_MAZE", "Maze not found.");
		messagesConf.getConfig().addDefault("REMOVE_MAZE", "Maze %mazeid% removed.");
		messagesConf.getConfig().addDefault("CREATE_MAZE", "Maze %mazeid% created.");
		messagesConf.getConfig().addDefault("MAZE_STARTSET", "%mazename% maze startset");
		messagesConf.getConfig().addDefault("MAZE_FINISHSET", "%mazename% maze finishset");
		messagesConf.getConfig().addDefault("MAZE_BESTTIMES", "Best times in %mazename%");
		messagesConf.getConfig().addDefault("MAZE_JOIN", "You joined maze %mazename% (%mazeid%)");
		messagesConf.getConfig().addDefault("MAZE_LEAVE", "You left maze %mazename%");
		messagesConf.getConfig().addDefault("WRONG_MAZE", "Wrong Maze");
		messagesConf.getConfig().addDefault("MAZE_FINISH", "You finished %mazename% in  %finishtime%");
		messagesConf.getConfig().addDefault("OLD_TIME", "You beat your old best time");

		
		// copyDefaults writes each default whose key is missing from the file into the config,
		// leaving values already present untouched, and saveConfig persists the result.
		messagesConf.getConfig().options().copyDefaults(true);
		messagesConf.saveConfig();

	}
	

}

/*
 * Keeps the loaded mazes in a static map keyed by id, built from the Arenas config by loadArenas
 * and kept in step with that file by createArena and deleteArena.
 */
package com.nortavex.maze.arena;

import com.nortavex.maze.Maze;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;

public class ArenaManager {

	/**
	 * A LinkedHashMap, so iteration follows load and creation order; getMazes hands out this live
	 * map.
	 */
	public static HashMap<Integer, Arena> mazes = new LinkedHashMap<Integer, Arena>();

	public static boolean containsMaze(int id) {
		return mazes.containsKey(id);
	}

	public static Arena getMaze(int id) {
		return mazes.get(id);
	}

	public static HashMap<Integer, Arena> getMazes() {
		return mazes;
	}

	public static void loadArenas() {
		mazes.clear();
		FileConfiguration fc = Maze.arenasConf.getConfig();
		// With no Maze section the file gets an empty placeholder and no arenas load.
		if (!fc.isConfigurationSection("Maze")) {
			fc.set("Maze", "");
			Maze.arenasConf.saveConfig();
			return;
		}
		for (String id : fc.getConfigurationSection("Maze").getKeys(false)) {
			String root = "Maze." + id + ".";
			// A key that is not an integer throws NumberFormatException and stops the load.
			Arena maze = new Arena(Integer.valueOf(id));
			// Loading goes through the setters, so each arena's values are written back and the
			// file is saved again.
			maze.setName(fc.getString(root + "name"));
			
			//START
			// The world is saved with the start, so a maze whose start was never set loads without one.
			String worldName = fc.getString(root+"world");
			World world = worldName == null ? null : Bukkit.getWorld(worldName);
			double startX = fc.getDouble(root+"startX");
			double startY = fc.getDouble(root+"startY");
			double startZ = fc.getDouble(root+"startZ");
			// Yaw and pitch are read as ints, so any fractional part is dropped.
			int startYaw = fc.getInt(root+"startYaw");
			int startPitch = fc.getInt(root+"startPitch");
			Location start = new Location(world, startX, startY, startZ, startYaw, startPitch);
			if (world != null) {
				maze.setStart(start);
			}
			
			//FINISH
			double finishX = fc.getDouble(root+"finishX");
			double finishY = fc.getDouble(root+"finishY");
			double finishZ = fc.getDouble(root+"finishZ");
			// The finish reuses the start's world, so it is null when the start was skipped;
			// missing finish keys read as 0.
			Location finish = new Location(world, finishX, finishY, finishZ);
			maze.setFinish(finish);
			mazes.put(maze.getId(), maze);
		}
	}

	/**
	 * Example: existing ids 1, 4 and 2 give 5; an empty map gives 1.
	 */
	public static int createArena(String name) {
		// Next ID is one above the highest existing ID
		int nextid = 0;
		for (int id : mazes.keySet()) {
			if (id > nextid) {
				nextid = id;
			}
		}
		nextid++;
		Arena maze = new Arena(nextid);
		maze.setName(name);
		
		FileConfiguration pc = Maze.arenasConf.getConfig();
		String root = "Maze." + nextid + ".";
		pc.set(root + "name", maze.getName());
		
		Maze.arenasConf.saveConfig();		
		mazes.put(maze.getId(), maze);
		return maze.getId();
	}

	public static void deleteArena(int id) {
		FileConfiguration pc = Maze.arenasConf.getConfig();
		// Removes only the config entry and the in-memory arena; rows in the times table stay
		// unless deleteMazeTimes is called.
		pc.set("Maze." + id, null);	
		mazes.remove(id);
		Maze.arenasConf.saveConfig();

	}
}

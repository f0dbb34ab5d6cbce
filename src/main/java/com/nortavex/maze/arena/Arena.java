/*
 * Holds one maze's id, name, start and finish; each setter first writes its value under Maze.<id>.
 * in the Arenas config and saves the file, then updates the field, while the getters return only
 * the in-memory copy.
 */
package com.nortavex.maze.arena;

import com.nortavex.maze.Maze;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

public class Arena {

	public int id;
	public String name;
	
	private Location start;
	private Location finish;

	/**
	 * The name starts as "none" and both locations stay null until their setters run.
	 */
	public Arena(int id) {
		this.id = id;
		this.name = "none";
	}

	public int getId() {
		return id;
	}

	public void setName(String name) {
		FileConfiguration pc = Maze.arenasConf.getConfig();
		pc.set("Maze." + this.id + ".name", name);
		Maze.arenasConf.saveConfig();
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setStart(Location start) {
		FileConfiguration pc = Maze.arenasConf.getConfig();
		
		pc.set("Maze." + this.id + ".world", start.getWorld().getName());
		pc.set("Maze." + this.id + ".startX", start.getX());
		pc.set("Maze." + this.id + ".startY", start.getY());
		pc.set("Maze." + this.id + ".startZ", start.getZ());
		pc.set("Maze." + this.id + ".startPitch", start.getPitch());
		pc.set("Maze." + this.id + ".startYaw", start.getYaw());
		
		Maze.arenasConf.saveConfig();
		
		this.start = start;
	}
	
	public Location getStart() {
		return start;
	}
	
	/**
	 * Only the coordinates are stored; no world, yaw or pitch is saved for the finish.
	 */
	public void setFinish(Location finish) {
		FileConfiguration pc = Maze.arenasConf.getConfig();
		
		pc.set("Maze." + this.id + ".finishX", finish.getX());
		pc.set("Maze." + this.id + ".finishY", finish.getY());
		pc.set("Maze." + this.id + ".finishZ", finish.getZ());
		
		Maze.arenasConf.saveConfig();
		
		this.finish = finish;
	}
	
	public Location getFinish() {
		return finish;
	}
}

/*
 * Loads one named YAML file from the plugin's data folder once, at construction; edits stay in
 * memory until saveConfig writes them back.
 */
package com.nortavex.maze.utils;

import com.nortavex.maze.Maze;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file in the plugin's data folder: new Config("Arenas") stands for Arenas.yml.
 */
public class Config {

	private File file;
	private FileConfiguration config;

	public Config(String name) {
		file = new File(Maze.instance.getDataFolder(), name + ".yml");
		config = YamlConfiguration.loadConfiguration(file);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		try {
			config.save(file);
		} catch (IOException e) {
			// A failed write is only printed, so the caller carries on without knowing.
			e.printStackTrace();
		}
	}
}

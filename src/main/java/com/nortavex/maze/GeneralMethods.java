/*
 * Static helpers for the plugin: converting a Location to and from a delimited string, resolving
 * the stored spawn, emptying a player's inventory and armour, formatting a millisecond duration,
 * and testing whether text is a plain decimal number.
 */
package com.nortavex.maze;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class GeneralMethods {
	
	public static String split = "###";
	
	/**
	 * Expects the layout loc2str produces, world###x###y###z###yaw###pitch; fewer than six parts
	 * throws, and a world that is not loaded gives a null world.
	 */
	public static Location str2loc(String str){
		String[] splstr = str.split(split);
		World world = Bukkit.getWorld(splstr[0]);
		double x = Double.parseDouble(splstr[1]);
		double y = Double.parseDouble(splstr[2]);
		double z = Double.parseDouble(splstr[3]);
		float yaw = Float.parseFloat(splstr[4]);
		float pitch = Float.parseFloat(splstr[5]);
		return new Location(world, x, y, z, yaw, pitch);
	}
	public static String loc2str(Location loc){
		return loc.getWorld().getName()+split+loc.getX()+split+loc.getY()+split+loc.getZ()+split+loc.getYaw()+split+loc.getPitch();
	}
	
	public static Location getSpawnLocation() {
		return str2loc(Maze.spawnLoc);
	}
	
	public static void clearPlayerInventory(Player p){
		p.getInventory().clear();
		p.getInventory().setHelmet(null);
		p.getInventory().setChestplate(null);
		p.getInventory().setLeggings(null);
		p.getInventory().setBoots(null);
		p.updateInventory();
	}
	
	/**
	 * Example: 3723004 ms gives "01h 02m 03s 4ms"; hours wrap at 24 and milliseconds are not
	 * padded.
	 */
	public static String convertTime(long time){
		String hours, secs, mins;
		long ms = (int) time;
		secs = String.valueOf(ms / 1000 % 60);
		mins = String.valueOf(ms / (1000 * 60) % 60);
		hours= String.valueOf(ms / (1000 * 60 * 60) % 24);
		ms = ms % 1000;
		
		if(Integer.parseInt(secs) < 10)
			secs = "0" + secs;
		if(Integer.parseInt(mins) < 10)
			mins = "0" + mins;
		if(Integer.parseInt(hours) < 10)
			hours = "0" + hours;
		return hours + "h " + mins + "m " + secs + "s " + ms + "ms";
	}
	
	/**
	 * Accepts "12" and "-3.5" but rejects ".5", "+1" and "1e3".
	 */
	public static boolean isNumeric(String str)  
	{  
	  return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.  
	}
}

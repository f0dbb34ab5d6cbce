/*
 * Stores each player's time per maze in the SQLite times table: loadTimes creates the table,
 * addPlayerTime writes a player's time, and the other methods query or delete rows. Each method
 * uses the connection held by Maze.database, and each catches SQLException, prints it and carries
 * on.
 */
package com.nortavex.maze.arena;

import com.nortavex.maze.Maze;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;

import org.bukkit.entity.Player;

public class TimesManager {

	
	public static void loadTimes() {		
		   try {
			   Statement s = Maze.database.getConnection().createStatement();
			   // The primary key (uuid, mazeid) allows one row per player per maze, and time is an
			   // INT column.
			   s.executeUpdate("CREATE TABLE IF NOT EXISTS times(uuid VARCHAR(36) NOT NULL,mazeid INT NOT NULL,time INT NOT NULL,name VARCHAR(16) NOT NULL,PRIMARY KEY(uuid, mazeid));");
		   } catch (SQLException e) {
		      e.printStackTrace();
		   }
	}
	
	public static void deleteMazeTimes(int mazeid) {		
		 try {
		      PreparedStatement ps = Maze.database.getConnection().prepareStatement("DELETE FROM times WHERE mazeid = ?");
		      ps.setInt(1, mazeid);
		      ps.executeUpdate();
		   } catch (SQLException e) {
		      e.printStackTrace();
		   }
	}


	
	/**
	 * In SQLite, "LIMIT page, 15" treats page as a row offset: page 0 returns rows 1 to 15 and
	 * page 15 returns rows 16 to 30, fastest first.
	 */
	public static LinkedHashMap<String, Long> getTimes(int mazeid, int page) {
		LinkedHashMap<String, Long> times = new LinkedHashMap<String, Long>();
		 try {
		      PreparedStatement ps = Maze.database.getConnection().prepareStatement("SELECT name, time FROM times WHERE mazeid = " + mazeid + " ORDER BY time LIMIT " + page + ", 15");
		      ResultSet rs = ps.executeQuery();
		      while (rs.next()) {
		        String name = rs.getString("name");
		        long time = rs.getLong("time");
		        // Keyed by name, so two rows with the same name collapse into one entry at the
		        // first row's position, holding the later row's time.
		        times.put(name, time);
		      }
		      ps.close();
		      return times;
		 } catch (SQLException e) {
		      e.printStackTrace();
		 }
		 return times;
	}
	
	public static boolean hasScore(int mazeid, Player p) {
		boolean hasScore = false;
		 try {
		      PreparedStatement ps = Maze.database.getConnection().prepareStatement("SELECT time FROM times WHERE uuid = '" + p.getUniqueId() + "' AND mazeid = " + mazeid);
		      ResultSet rs = ps.executeQuery();
		      hasScore = rs.next();
		      ps.close();
		      
		 } catch (SQLException e){
			 e.printStackTrace();
		 }
		 return hasScore;
	}
	/**
	 * Returns -1 when the player has no row or the query fails.
	 */
	public static long getPlayerTime(int mazeid, Player p) {
		long time = -1;
		 try {
		      PreparedStatement ps = Maze.database.getConnection().prepareStatement("SELECT time FROM times WHERE uuid = '" + p.getUniqueId() + "' AND mazeid = " + mazeid);
		      ResultSet rs = ps.executeQuery();
		      if (rs.next()) {
		        time = rs.getInt("time");
		      }
		      ps.close();
		 } catch (SQLException e){
			 e.printStackTrace();
		 }
		 return time;
	}
	

	/**
	 * Works as an upsert: the insert is skipped when the row exists, and the update then
	 * overwrites time and name either way, so deciding whether the new time beats the old one is
	 * left to the caller.
	 */
	public static void addPlayerTime(int mazeid, Player p, long time) {
		try {
		      PreparedStatement ps = Maze.database.getConnection().prepareStatement("INSERT OR IGNORE INTO times (uuid, mazeid, time, name) VALUES (?, ?, ?, ?)");
		      ps.setString(1, p.getUniqueId().toString());
		      ps.setInt(2, mazeid);
		      // The long is narrowed to int to fit the INT column.
		      ps.setInt(3, (int) time);
		      ps.setString(4, p.getName());
		      ps.executeUpdate();
		      ps.close();
		      
		      PreparedStatement ps2 = Maze.database.getConnection().prepareStatement("UPDATE times SET time = ?, name = ? WHERE uuid = ? AND mazeid = ?");
		      ps2.setInt(1, (int) time);
		      ps2.setString(2, p.getName());
		      ps2.setString(3, p.getUniqueId().toString());
		      ps2.setInt(4, mazeid);
		      ps2.executeUpdate();
		      ps2.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}

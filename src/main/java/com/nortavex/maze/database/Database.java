package com.nortavex.maze.database;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The plugin's one database connection, opened on enable and closed on disable.
 */
public abstract class Database {

	protected Connection connection;

	public abstract void openConnection();

	/**
	 * Null when nothing was opened or the open failed; then there is nothing to close.
	 */
	public void closeConnection() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public Connection getConnection() {
		return connection;
	}
}

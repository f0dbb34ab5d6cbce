package com.nortavex.maze.database;

import java.io.File;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * A SQLite database in one file.
 */
public class SQLite extends Database {

	private String path;

	public SQLite(String path) {
		this.path = path;
	}

	public void openConnection() {
		// On the first start the data folder does not exist yet.
		new File(path).getParentFile().mkdirs();
		try {
			// Without the driver on the classpath the error is only printed and connection stays
			// null.
			Class.forName("org.sqlite.JDBC");
			connection = DriverManager.getConnection("jdbc:sqlite:" + path);
		} catch (ClassNotFoundException | SQLException e) {
			e.printStackTrace();
		}
	}
}

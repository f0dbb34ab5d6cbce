// Stand-in for the server API, not the real one: the plugin's way to the one running server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Bukkit {

	private static Server server;

	public static void setServer(Server server) {
		// Replaces any earlier server, unlike Bukkit, which throws once set.
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}

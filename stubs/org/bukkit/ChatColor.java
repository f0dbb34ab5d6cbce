// Stand-in for the server API, not the real one: the colours the plugin names.
package org.bukkit;

public enum ChatColor {
	GRAY('7'), AQUA('b'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}
}

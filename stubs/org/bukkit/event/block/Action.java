// Stand-in for the server API, not the real one: the one action the console plays.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}

// Stand-in for the server API, not the real one: a player is about to move; while it runs the
// player still stands where the move began.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * No getFrom or setTo, unlike Bukkit's.
 */
public class PlayerMoveEvent extends Event implements Cancellable {

	private final Player player;
	private final Location to;
	private boolean cancelled;

	public PlayerMoveEvent(Player player, Location to) {
		this.player = player;
		this.to = to;
	}

	public Player getPlayer() {
		return player;
	}

	public Location getTo() {
		return to;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}

// Stand-in for the server API, not the real one: what the plugin manager hands to handlers.
package org.bukkit.event;

public abstract class Event {
}

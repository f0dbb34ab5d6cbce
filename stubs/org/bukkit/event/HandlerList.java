// Stand-in for the server API, not the real one: this plugin manager finds handlers by their
// parameter type, so the list an event declares holds nothing here.
package org.bukkit.event;

public class HandlerList {
}

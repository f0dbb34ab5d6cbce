// Stand-in for the server API, not the real one.
package org.bukkit.entity;

public interface HumanEntity extends Entity {
}

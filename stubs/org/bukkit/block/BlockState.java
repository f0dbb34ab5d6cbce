// Stand-in for the server API, not the real one: what stands in a block; a plain one holds nothing.
package org.bukkit.block;

public class BlockState {
}

// Stand-in for the server API, not the real one: players here carry nothing, so there is nothing to clear.
package org.bukkit.inventory;

public class PlayerInventory {

	public void clear() {
	}

	public void setHelmet(ItemStack item) {
	}

	public void setChestplate(ItemStack item) {
	}

	public void setLeggings(ItemStack item) {
	}

	public void setBoots(ItemStack item) {
	}
}

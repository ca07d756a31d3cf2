// Stand-in for the Bukkit API: a player's slots, held item in slot 0.
package org.bukkit.inventory;

public class PlayerInventory extends EntityEquipment {
	private final ItemStack[] items = new ItemStack[36];

	public ItemStack getItem(int slot) {
		return items[slot];
	}
	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
	/**
	 * Always slot 0 here; Bukkit uses the selected hotbar slot.
	 */
	@Override
	public ItemStack getItemInHand() {
		return orAir(items[0]);
	}
}

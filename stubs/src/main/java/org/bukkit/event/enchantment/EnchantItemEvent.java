// Stand-in for the Bukkit API: a player enchants an item.
package org.bukkit.event.enchantment;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class EnchantItemEvent extends Event {
	private final Player enchanter;
	private final ItemStack item;

	public EnchantItemEvent(Player enchanter, ItemStack item) {
		this.enchanter = enchanter;
		this.item = item;
	}
	public Player getEnchanter() {
		return enchanter;
	}
	public ItemStack getItem() {
		return item;
	}
}

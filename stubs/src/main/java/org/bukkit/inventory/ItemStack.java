// Stand-in for the Bukkit API: a stack of items; its meta is handed out and stored as a copy.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
		this.amount = 1;
	}
	public Material getType() {
		return type;
	}
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public short getDurability() {
		return durability;
	}
	public void setDurability(short durability) {
		this.durability = durability;
	}
	/**
	 * True only for non-empty lore, the one meta this stub holds; Bukkit counts any meta.
	 */
	public boolean hasItemMeta() {
		return meta != null && meta.hasLore();
	}
	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : copy(meta);
	}
	public void setItemMeta(ItemMeta meta) {
		this.meta = copy(meta);
	}
	private static ItemMeta copy(ItemMeta meta) {
		ItemMeta copy = new ItemMeta();
		if (meta != null) copy.setLore(meta.getLore());
		return copy;
	}
}

// Stand-in for the Bukkit API: what an entity holds and wears; an empty slot reads as AIR.
package org.bukkit.inventory;

import org.bukkit.Material;

public abstract class EntityEquipment {
	private ItemStack helmet, chestplate, leggings, boots;

	public abstract ItemStack getItemInHand();

	public ItemStack getHelmet() {
		return orAir(helmet);
	}
	/**
	 * Keeps the very stack, so later edits show when worn; Bukkit stores a copy.
	 */
	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}
	public ItemStack getChestplate() {
		return orAir(chestplate);
	}
	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}
	public ItemStack getLeggings() {
		return orAir(leggings);
	}
	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}
	public ItemStack getBoots() {
		return orAir(boots);
	}
	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}
	static ItemStack orAir(ItemStack item) {
		return item == null ? new ItemStack(Material.AIR) : item;
	}
}

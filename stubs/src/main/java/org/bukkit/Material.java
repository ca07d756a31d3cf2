// Stand-in for the Bukkit API: item types, with how many uses each lasts (0: no durability).
package org.bukkit;

public enum Material {
	AIR(0), DIAMOND_SWORD(1561), DIAMOND_HELMET(363);

	private final short maxDurability;

	Material(int maxDurability) {
		this.maxDurability = (short) maxDurability;
	}
	public short getMaxDurability() {
		return maxDurability;
	}
}

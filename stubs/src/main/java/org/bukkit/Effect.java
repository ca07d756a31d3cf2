// Stand-in for the Bukkit API: the effects a world can play.
package org.bukkit;

public enum Effect {
	FLAME, FOOTSTEP, HAPPY_VILLAGER, HEART, LAVADRIP, WATERDRIP, SMOKE, POTION_BREAK
}

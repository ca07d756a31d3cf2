// Stand-in for the Bukkit API: a potion effect of a type and amplifier (level - 1); its duration is not simulated.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.amplifier = amplifier;
	}
	public PotionEffectType getType() {
		return type;
	}
	public int getAmplifier() {
		return amplifier;
	}
}

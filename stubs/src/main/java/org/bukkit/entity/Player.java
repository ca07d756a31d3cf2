// Stand-in for the Bukkit API: a player, who records what the server sends and plays to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends HumanEntity {
	private final String name;
	private final World world;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<String>();
	private final List<Sound> sounds = new ArrayList<Sound>();
	private final Set<String> permissions = new HashSet<String>();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private double health = 20;
	private int level;

	public Player(String name, World world) {
		this.name = name;
		this.world = world;
	}
	public String getName() {
		return name;
	}
	public World getWorld() {
		return world;
	}
	public Location getLocation() {
		// Always the point 0,64,0, unlike Bukkit, which gives the player's position.
		return new Location(0, 64, 0);
	}
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
	public List<String> getMessages() {
		return messages;
	}
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
	}
	public List<Sound> getSounds() {
		return sounds;
	}
	public boolean hasPermission(String permission) {
		return isOp() || permissions.contains(permission);
	}
	public void addPermission(String permission) {
		permissions.add(permission);
	}
	public PlayerInventory getInventory() {
		return inventory;
	}
	public EntityEquipment getEquipment() {
		return inventory;
	}
	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}
	public void setItemInHand(ItemStack item) {
		inventory.setItem(0, item);
	}
	/**
	 * Does nothing here; in Bukkit it resends the inventory to the client.
	 */
	public void updateInventory() {
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public double getHealth() {
		return health;
	}
	/**
	 * No range check here, unlike Bukkit, which throws for health below 0 or above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}
	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}
	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}
	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}
}

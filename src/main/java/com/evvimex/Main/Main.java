/*
 * Turns item lore into gameplay effects for every online player: two repeating tasks on the server
 * thread read the lore of the item each player holds. The once-per-second task looks for lines
 * made of a gray "[+]" marker, a white label and a number, and applies the potion effect paired
 * with that label, using the number as its level. The every-tick task plays a particle effect at
 * the player for each lore line that names one. Neither task keeps state between runs; each run
 * rescans the held item, so effects follow whatever is in hand at that moment. Matching is done on
 * the lore text with every space removed, so spacing is ignored, but color codes and wording must
 * match exactly.
 */
package com.evvimex.Main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Runs as the plugin main class. Event handling is delegated to a separate Main_Event instance
 * registered on enable, not to this class.
 */
public class Main extends JavaPlugin implements Listener{

	/**
	 * The order of steps matters here. The listener is registered and the particle task is
	 * scheduled before the LoreAttribute check, while the potion task is scheduled only after that
	 * check passes.
	 */
	public void onEnable() {
		// Registers a new Main_Event instance with this plugin as its owner, so its handlers are
		// tied to this plugin's lifecycle.
		Bukkit.getServer().getPluginManager().registerEvents(new Main_Event(), this);
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED+"■"+ChatColor.WHITE+"■" + ChatColor.YELLOW 
				+" [ Item Control Plugin ] [ Ver 2.0.1 ]");
		Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE+"■"+ChatColor.GREEN+"■" 
				+ChatColor.YELLOW + " 플러그인이 정상실행중입니다.");
		// Starts the every-tick particle task. This call comes before the check below, so the task
		// is already scheduled if the plugin then disables itself.
		scheduler();
		// The presence of a plugin named LoreAttribute, looked up by exact name, makes this plugin
		// disable itself.
		if (Bukkit.getPluginManager().getPlugin("LoreAttribute") != null) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"LoreAttribute 플러그인이 발견 되었습니다! \n 플러그인이 비활성화 됩니다.");
			Bukkit.getPluginManager().disablePlugin(this);
			// Returning here skips scheduling the potion task, so no potion effects are applied
			// after the plugin disables itself.
			return;
		}
		
		// Every second, applies potion effects named in the lore of the held item
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			
			// Suppresses the warning for getItemInHand, which the code uses to read the main-hand
			// item.
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				
				// Each run walks the whole online-player list once and evaluates every label block
				// below for each player, one after another.
				for (Player p : Bukkit.getOnlinePlayers()) {
					// The world is used only by the particle block at the end of this run.
					World w = p.getWorld();
					
					ItemStack Item = p.getItemInHand();
					
					// Each block repeats this guard and re-reads the lore, so an item with no meta
					// or no lore skips every block.
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							// Example: the lore line "§7[+] §f신속 2 부여" becomes "§7[+]§f신속2부여" once
							// spaces are removed, so it matches. Color codes are part of the
							// match, so a line without the gray and white codes is ignored.
							if (lore.get(i).replace(" ", "").contains("§7[+]§f신속")) {
								// Continuing the example: removing "부여" gives "§7[+]§f신속2", and
								// removing the marker and label leaves "2". Any other text left on
								// the line stays in the string.
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f신속", "");
								// If the remainder is not a plain integer (for example, empty or
								// containing other text), parseInt throws NumberFormatException.
								// That exception escapes run() for this execution, so the players
								// and blocks after it are skipped this time.
								int n = Integer.parseInt(a); 
								// The existing effect of this type is removed first, so the new
								// duration and level replace any active effect of that type,
								// including a stronger one.
								p.removePotionEffect(PotionEffectType.SPEED);
								// The duration is 120 ticks (six seconds) and the task repeats
								// every 20 ticks, so the effect is renewed well before it runs out
								// while the item is held. The amplifier is n-1 because level 1
								// maps to amplifier 0; in the example, "2" becomes amplifier 1. If
								// several lines match, each one re-applies the effect, and the
								// last line processed wins.
								p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 120, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f구속")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f구속", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.SLOW);
								p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 120, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f성급함")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f성급함", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.FAST_DIGGING);
								p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 120, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f피로")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f피로", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
								p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 120, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f힘")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f힘", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
								p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 120, n-1));
								
							}
						}
					}
					
					// The two instant-effect blocks, HEAL here and HARM in the next block, use the
					// same parsing as the other effects.
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f즉시회복")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f즉시회복", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.HEAL);
								// A 1-tick duration is enough for an instant effect. Because it is
								// re-added every run, a holder is healed once per second for as
								// long as the item stays in hand.
								p.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f즉시대미지")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f즉시대미지", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.HARM);
								// Like healing, this damage is dealt again on every one-second run
								// while the item is held.
								p.addPotionEffect(new PotionEffect(PotionEffectType.HARM, 1, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f점프강화")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f점프강화", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.JUMP);
								p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 120, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f멀미")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f멀미", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.CONFUSION);
								p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 120, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f재생")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f재생", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.REGENERATION);
								p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 120, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f저항")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f저항", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
								p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 120, n-1));
								
							}
						}
					}
					
					// There is no overlap with the resistance label above. After the marker, "§f"
					// is followed by a different word, so a fire-resistance line does not contain
					// the plain resistance pattern.
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f화염저항")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f화염저항", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
								p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 120, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f수중호흡")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f수중호흡", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.WATER_BREATHING);
								p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 120, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f투명화")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f투명화", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.INVISIBILITY);
								p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 120, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f실명")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f실명", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.BLINDNESS);
								p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 120, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f야간투시")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f야간투시", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.NIGHT_VISION);
								p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 120, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f실명")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f실명", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.BLINDNESS);
								p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 120, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f허기")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f허기", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.HUNGER);
								p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 120, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f나약함")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f나약함", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.WEAKNESS);
								p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 120, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f독")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f독", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.POISON);
								p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 120, n-1));
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§f위더")) {
								String a = lore.get(i).replace(" ", "").replace("부여", "").replace("§7[+]§f위더", "");
								int n = Integer.parseInt(a); 
								p.removePotionEffect(PotionEffectType.WITHER);
								p.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 120, n-1));
								
							}
						}
					}
					
					
					// This particle label is handled in the once-per-second task rather than the
					// every-tick task, so it plays once per second. The number after the label is
					// not parsed.
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§fPOTION_BREAK이펙트재생")) {
								// The effect is played one block above the player's feet, with
								// data value 1. The number is shifted by adding to the Location
								// returned for the player.
								w.playEffect(p.getLocation().add(0, 1, 0), Effect.POTION_BREAK, 1);
								
							}
						}
					}
					
					
					
				}
			}
		}, 0, 20);
	}
	
	// Every tick, plays particle effects named in the lore of the held item
	public void scheduler() {
		// The period of 1 tick means every online player's held-item lore is scanned twenty times
		// a second. The first run starts immediately, with a delay of 0.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				// Potion labels are not checked here; this loop only plays particles and never
				// parses numbers, so malformed lore cannot throw in this task.
				for (Player p : Bukkit.getOnlinePlayers()) {
					World w = p.getWorld();
					
					ItemStack Item = p.getItemInHand();
					
					// Any spaces inside the label are removed before matching, so "HAPPY VILLAGER"
					// in lore still matches the HAPPYVILLAGER block below.
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§fFLAME이펙트재생")) {
								// One effect is played per matching lore line per tick, so two
								// matching lines double the particles.
								w.playEffect(p.getLocation().add(0, 1, 0), Effect.FLAME, 1);
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§fFOOTSTEP이펙트재생")) {
								w.playEffect(p.getLocation().add(0, 1, 0), Effect.FOOTSTEP, 1);
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§fHAPPYVILLAGER이펙트재생")) {
								// The lore label is written without the underscore, but it still
								// maps to the HAPPY_VILLAGER effect constant.
								w.playEffect(p.getLocation().add(0, 1, 0), Effect.HAPPY_VILLAGER, 1);
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§fHEART이펙트재생")) {
								w.playEffect(p.getLocation().add(0, 1, 0), Effect.HEART, 1);
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§fLAVADRIP이펙트재생")) {
								w.playEffect(p.getLocation().add(0, 1, 0), Effect.LAVADRIP, 1);
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§fWATERDRIP이펙트재생")) {
								w.playEffect(p.getLocation().add(0, 1, 0), Effect.WATERDRIP, 1);
								
							}
						}
					}
					
					if (Item.hasItemMeta() && Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for (int i = 0; i < lore.size(); i++) {
							if (lore.get(i).replace(" ", "").contains("§7[+]§fSMOKE이펙트재생")) {
								w.playEffect(p.getLocation().add(0, 1, 0), Effect.SMOKE, 1);
								
							}
						}
					}
					
					
				}
			}
		}, 0, 1);
	}
	
	public void onDisable() {
		// Writes the plugin's in-memory configuration back to its config file on shutdown. Nothing
		// in this class reads or changes that configuration.
		saveConfig();
	}
	
}

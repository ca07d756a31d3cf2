/*
 * Turns item lore lines into rules and enforces them through Bukkit event handlers. Each handler
 * takes the item that matters (the clicked, dropped, held, smelted or worn item), usually strips
 * spaces from each lore line, and looks for a tagged prefix. A match cancels the event, resets
 * durability, uses up the item or rewrites the damage value. The only shared state is the AIR
 * stack used to empty slots. Many handlers listen to the same damage event at the default
 * priority, so the code does not fix the order in which their damage changes combine.
 */
package com.evvimex.Main;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class Main_Event implements Listener {
	/**
	 * One AIR stack shared by every handler that empties a slot: the hand, helmet, chestplate,
	 * leggings or boots. Putting it in a slot removes the item there.
	 */
	ItemStack AirItem = new ItemStack(Material.AIR);
	@EventHandler
	public void join(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		// The name match ignores case, so any capitalisation of this fixed name gets the greeting.
		// No other player is affected.
		if(player.getName().equalsIgnoreCase("plugin_dev")) {
			player.sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"§f이 서버에는 당신이 개발한 Item Control 플러그인을 사용 중입니다!");
		}
	}
	@EventHandler
	public void NoMove(InventoryClickEvent e) {
		// If the clicked slot holds no item, getCurrentItem() can be null and Item.hasItemMeta()
		// throws. The empty catch swallows that exception and the click goes through.
		try {
			ItemStack Item = e.getCurrentItem();
			Player p = (Player) e.getWhoClicked();
			if(Item.hasItemMeta()) {
				if(Item.getItemMeta().hasLore()) {
					List<String> lore = Item.getItemMeta().getLore();
					for(int i = 0; i<lore.size(); i++) {
						// Spaces are removed before matching, so the tag still matches however it
						// is spaced. Operators are never blocked. Each matching lore line sends
						// its own message, so two matching lines give two messages.
						if(lore.get(i).replace(" ","").contains("§7[+]§f이동불가능") && !e.getWhoClicked().isOp()) {
							p.sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"§f이 아이템은 이동이 불가능합니다!");
							e.setCancelled(true);
						}
					}
				}
			}
		}catch(NullPointerException e1) {}
	}
	@EventHandler
	public void NoDrop(PlayerDropItemEvent e) {
		try {
			// The stack inside the dropped entity is checked, not the slot it came from.
			ItemStack Item1 = e.getItemDrop().getItemStack();
			if(Item1.hasItemMeta()) {
				if(Item1.getItemMeta().hasLore()) {
					List<String> lore = Item1.getItemMeta().getLore();
					for(int i = 0; i<lore.size(); i++) {
						// Uses the same space-insensitive match and operator exemption as the
						// inventory-click check. Cancelling keeps the item in the inventory.
						if(lore.get(i).replace(" ","").contains("§7[+]§f드랍불가능") && !e.getPlayer().isOp()) {
							e.getPlayer().sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"§f이 아이템은 드랍이 불가능합니다!");
							e.setCancelled(true);
						}
					}
				}
			}
		}catch(NullPointerException e1) {}
	}
	@EventHandler
	public void BlockPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();

		// These two early returns keep the lore lookup below from running on a missing item or
		// metadata.
		if(p.getItemInHand() == null) return;
		if(p.getItemInHand().getItemMeta() == null) return;

		if(p.getItemInHand().getItemMeta().getLore() != null)
			for(String str : p.getItemInHand().getItemMeta().getLore())
				if(str.contains("§7[+] §f설치 불가능") && !p.isOp()) {
					e.setCancelled(true);
					p.sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"§f이 아이템은 설치가 불가능합니다!");
				}
	}
	@EventHandler
	public void Enchant(EnchantItemEvent e) {
		ItemStack Item = e.getItem();
		if(Item.hasItemMeta()) {
			if(Item.getItemMeta().hasLore()) {
				List<String> lore = Item.getItemMeta().getLore();
				for(int i = 0; i<lore.size(); i++) {
					// equalsIgnoreCase compares the whole lore line. Any extra text or different
					// spacing on the line stops the match, and operators are exempt.
					if(lore.get(i).equalsIgnoreCase("§7[+] §f인챈트 불가능") && !e.getEnchanter().isOp()) {
						e.setCancelled(true);
						e.getEnchanter().sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"§f이 아이템은 인챈트가 불가능합니다!");
					}
				}
			}
		}
	}
	@EventHandler
	public void NoFurnaceSmelt(FurnaceSmeltEvent e) {
		ItemStack Item = e.getSource();
		if(Item.hasItemMeta()) {
			if(Item.getItemMeta().hasLore()) {
				List<String> lore = Item.getItemMeta().getLore();
				for(int i = 0; i<lore.size(); i++) {
					// This check has no operator exemption and sends no message, since a furnace
					// has no player. Cancelling stops this smelt.
					if(lore.get(i).replace(" ","").contains("§7[+]§f녹이기불가능")) {
						e.setCancelled(true);
					}
				}
			}
		}
	}
	@EventHandler
	public void ItemPlayer1(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (p.getEquipment().getItemInHand() != null) {
			// Only a right click into the air is checked. Right-clicking a block with an engraved
			// item is not blocked here.
			if(e.getAction().equals(Action.RIGHT_CLICK_AIR)) {
				if((p instanceof Player)){
					ItemStack Item = p.getItemInHand();
					if(Item.hasItemMeta()){
						if(Item.getItemMeta().hasLore()){
							List<String> lore = Item.getItemMeta().getLore();
							for(int i = 0; i<lore.size(); i++) {
								if(lore.get(i).replace(" ","").contains("§7[+]§f각인:")) {
									// Derives the owner name from the tag. "§7[+] §f각인: Steve"
									// loses its spaces to give "§7[+]§f각인:Steve", then its colons
									// to give "§7[+]§f각인Steve", then the prefix to give "Steve".
									// The name is then compared case-sensitively with equals.
									String a =lore.get(i).replace(" ","").replace(":","").replace("§7[+]§f각인","");
									if((!p.getName().equals(a))) {
										e.setCancelled(true);
										p.sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"§f이 아이템에 새겨진 인장이 당신을 거부합니다.");
									}
								}
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void ItemPlayer2(EntityDamageByEntityEvent e) {
		// The engraving check runs again for attacks. Only player damagers are checked, and a
		// non-owner's hit is cancelled.
		Entity entity = e.getDamager();
		if(entity instanceof Player) {
			Player p = (Player)e.getDamager();
			if(p.getEquipment().getItemInHand() != null){
				ItemStack Item = p.getItemInHand();
				if(Item.hasItemMeta()){
					if(Item.getItemMeta().hasLore()){
						List<String> lore = Item.getItemMeta().getLore();
						for(int i = 0; i<lore.size(); i++) {
							if(lore.get(i).replace(" ","").contains("§7[+]§f각인:")) {
								String a =lore.get(i).replace(" ","").replace(":","").replace("§7[+]§f각인","");
								if((!p.getName().equals(a))) {
									e.setCancelled(true);
									p.sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"§f이 아이템에 새겨진 인장이 당신을 거부합니다.");
								}
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void ItemPlayer3(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if(p.getEquipment().getItemInHand() != null){
			ItemStack Item = p.getItemInHand();
			if(Item.hasItemMeta()){
				if(Item.getItemMeta().hasLore()){
					List<String> lore = Item.getItemMeta().getLore();
					for(int i = 0; i<lore.size(); i++) {
						if(lore.get(i).replace(" ","").contains("§7[+]§f각인:")) {
							String a =lore.get(i).replace(" ","").replace(":","").replace("§7[+]§f각인","");
							if((!p.getName().equals(a))) {
								e.setCancelled(true);
								p.sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"§f이 아이템에 새겨진 인장이 당신을 거부합니다.");
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void ItemPlayer4(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if(p.getEquipment().getItemInHand() != null) {
			ItemStack Item = p.getItemInHand();
			if(Item.hasItemMeta()){
				if(Item.getItemMeta().hasLore()){
					List<String> lore = Item.getItemMeta().getLore();
					for(int i = 0; i<lore.size(); i++) {
						if(lore.get(i).replace(" ","").contains("§7[+]§f각인:")) {
							String a =lore.get(i).replace(" ","").replace(":","").replace("§7[+]§f각인","");
							if((!p.getName().equals(a))) {
								e.setCancelled(true);
								p.sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"§f이 아이템에 새겨진 인장이 당신을 거부합니다.");
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void PerMission(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (p.getEquipment().getItemInHand() != null) {
			if(e.getAction().equals(Action.RIGHT_CLICK_AIR)) {
				if((p instanceof Player)){
					ItemStack Item = p.getItemInHand();
					if(Item.hasItemMeta()){
						if(Item.getItemMeta().hasLore()){
							List<String> lore = Item.getItemMeta().getLore();
							for(int i = 0; i<lore.size(); i++) {
								if(lore.get(i).replace(" ","").contains("§7[+]§f권한:")) {
									// Here the prefix is stripped before the colon. "§7[+] §f권한:
									// item.use" becomes ":item.use" and then "item.use". Any colon
									// inside the node is also removed, so "a:b" is checked as
									// "ab".
									String a =lore.get(i).replace(" ","").replace("§7[+]§f권한","").replace(":","");
									if((!p.hasPermission(a))) {
										e.setCancelled(true);
										p.sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"권한이 없습니다.");
										// There is no operator exemption here. Only hasPermission
										// decides, and the anvil sound plays with the denial.
										p.playSound(p.getLocation(), Sound.ANVIL_LAND, 5f,5f);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		try {
			if(e.getEntity() instanceof Player){
				Player p = (Player) e.getEntity();
				// The meta is read before the null check below. If getHelmet() returns null, this
				// line throws, and the catch at the end ends the handler quietly.
				ItemMeta meta = p.getEquipment().getHelmet().getItemMeta();
				if(p.getEquipment().getHelmet() != null){
					if( meta != null){
						if(meta.hasLore()){
							List<String> lore = meta.getLore();
							for(int i = 0; i< lore.size(); i++) {
								String lores =lore.get(i);
								// Here colons are removed before the prefix is stripped, so the
								// prefix being matched has no colon. "§7[+] §f권한: vip" becomes
								// "vip".
								lores = lores.replace(" ","").replace(":","");
								if(lores.contains("§7[+]§f권한")) {
									String lores2 =lores.replace("§7[+]§f권한","");
									if((!p.hasPermission(lores2))) {
										p.getEquipment().setHelmet(AirItem);
										p.sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"권한이 없어 모자 아이템이 소멸되었습니다.");
										p.playSound(p.getLocation(), Sound.ANVIL_LAND, 5f,5f);
									}
								}
							}
						}
					}
				}
			}
		}catch(NullPointerException e1) {}
	}
	@EventHandler
	public void onDamage2(EntityDamageByEntityEvent e) {
		try {
			if(e.getEntity() instanceof Player){
				Player p = (Player) e.getEntity();
				ItemMeta meta = p.getEquipment().getChestplate().getItemMeta();
				if(p.getEquipment().getChestplate() != null){
					if( meta != null){
						if(meta.hasLore()){
							List<String> lore = meta.getLore();
							for(int i = 0; i< lore.size(); i++) {
								String lores =lore.get(i);
								lores = lores.replace(" ","").replace(":","");
								if(lores.contains("§7[+]§f권한")) {
									String lores2 =lores.replace("§7[+]§f권한","");
									if((!p.hasPermission(lores2))) {
										p.getEquipment().setChestplate(AirItem);
										p.sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"권한이 없어 갑옷 아이템이 소멸되었습니다.");
										p.playSound(p.getLocation(), Sound.ANVIL_LAND, 5f,5f);
									}
								}
							}
						}
					}
				}
			}
		}catch(NullPointerException e1) {}
	}
	@EventHandler
	public void onDamage4(EntityDamageByEntityEvent e) {
		try {
			if(e.getEntity() instanceof Player){
				Player p = (Player) e.getEntity();
				ItemMeta meta = p.getEquipment().getBoots().getItemMeta();
				if(p.getEquipment().getBoots() != null){
					if( meta != null){
						if(meta.hasLore()){
							List<String> lore = meta.getLore();
							for(int i = 0; i< lore.size(); i++) {
								String lores =lore.get(i);
								lores = lores.replace(" ","").replace(":","");
								if(lores.contains("§7[+]§f권한")) {
									String lores2 =lores.replace("§7[+]§f권한","");
									if((!p.hasPermission(lores2))) {
										p.getEquipment().setBoots(AirItem);
										p.sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"권한이 없어 신발 아이템이 소멸되었습니다.");
										p.playSound(p.getLocation(), Sound.ANVIL_LAND, 5f,5f);
									}
								}
							}
						}
					}
				}
			}
		}catch(NullPointerException e1) {}
	}
	@EventHandler
	public void onDamage3(EntityDamageByEntityEvent e) {
		try {
			if(e.getEntity() instanceof Player){
				Player p = (Player) e.getEntity();
				ItemMeta meta = p.getEquipment().getLeggings().getItemMeta();
				if(p.getEquipment().getLeggings() != null){
					if( meta != null){
						if(meta.hasLore()){
							List<String> lore = meta.getLore();
							for(int i = 0; i< lore.size(); i++) {
								String lores =lore.get(i);
								lores = lores.replace(" ","").replace(":","");
								if(lores.contains("§7[+]§f권한")) {
									String lores2 =lores.replace("§7[+]§f권한","");
									if((!p.hasPermission(lores2))) {
										p.getEquipment().setLeggings(AirItem);
										p.sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"권한이 없어 바지 아이템이 소멸되었습니다.");
										p.playSound(p.getLocation(), Sound.ANVIL_LAND, 5f,5f);
									}
								}
							}
						}
					}
				}
			}
		}catch(NullPointerException e1) {}
	}
	@EventHandler
	public void Level(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (p.getEquipment().getItemInHand() != null) {
			// All four click actions are checked: left or right, in the air or on a block.
			if(e.getAction().equals(Action.RIGHT_CLICK_AIR)|| e.getAction().equals(Action.RIGHT_CLICK_BLOCK) || e.getAction().equals(Action.LEFT_CLICK_AIR)|| e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
				ItemStack Item = p.getItemInHand();
				if(Item.hasItemMeta()){
					if(Item.getItemMeta().hasLore()){
						List<String> lore = Item.getItemMeta().getLore();
						for(int i = 0; i<lore.size(); i++) {
							String temp =lore.get(i).replace(" ","");
							if((!p.isOp()) && temp.contains("§7[+]§f레벨제한:")) {
								// The event is cancelled when the player's level is below the
								// required level plus one. With a tag of 30, a level-30 player is
								// blocked and a level-31 player passes. Operators skip this check.
								if((p.getLevel())<(getLevel(temp)+1)) {
									e.setCancelled(true);
									p.sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"권한이 없습니다.");
									p.playSound(p.getLocation(), Sound.ANVIL_LAND, 5f,5f);
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Splits the space-stripped line at the level tag and parses the piece after it.
	 * "§7[+]§f레벨제한:30" splits into ["§7[+]§f", "30"], which gives 30. Any failure, such as a
	 * missing piece or trailing text, returns 0. A requirement of 0 blocks only level-0 players.
	 */
	public int getLevel(String str){
		try{
			String[] temp = str.split("레벨제한:");
			return Integer.parseInt(temp[1]);
		}catch(Exception e){
		}
		return 0;
	}

	@EventHandler
	public void Durability(BlockBreakEvent e) {
		ItemStack Item = e.getPlayer().getItemInHand();
		if(Item.hasItemMeta()){
			if(Item.getItemMeta().hasLore()){
				if(Item.hasItemMeta()){
					if(Item.getItemMeta().hasLore()) {
						List<String> lore = Item.getItemMeta().getLore();
						for(int i = 0; i<lore.size(); i++) {
							if(lore.get(i).replace(" ","").contains("§7[+]§f내구도무한")) {
								// A durability of 0 means no wear, so the held tool is restored
								// after each block it breaks. updateInventory sends the change to
								// the client.
								e.getPlayer().getItemInHand().setDurability((short) 0);
								e.getPlayer().updateInventory();
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void Durability2(EntityDamageByEntityEvent e) {
		// Does the same as the block-break reset, but when the player deals damage, so the
		// weapon's wear is cleared after each hit.
		if(e.getDamager() instanceof Player) {
			Player p = (Player)e.getDamager();
			ItemStack Item = p.getItemInHand();
			if(Item.hasItemMeta()){
				if(Item.getItemMeta().hasLore()){
					if(Item.hasItemMeta()){
						if(Item.getItemMeta().hasLore()) {
							List<String> lore = Item.getItemMeta().getLore();
							for(int i = 0; i<lore.size(); i++) {
								if(lore.get(i).replace(" ","").contains("§7[+]§f내구도무한")) {
									p.getItemInHand().setDurability((short) 0);
									p.updateInventory();
								}
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public static void Break2(EntityDamageEvent e) {
		// Fires on any damage to a player, not just entity hits. If the player is holding an item
		// with the infinite-durability tag, all worn armour is reset instead of the held item.
		if(e.getEntity() instanceof Player) {
			Player p1 = (Player)e.getEntity();
			PlayerInventory v = p1.getInventory();
			ItemStack Item = p1.getItemInHand();
			if(Item.hasItemMeta()){
				if(Item.getItemMeta().hasLore()){
					if(Item.hasItemMeta()){
						if(Item.getItemMeta().hasLore()) {
							List<String> lore = Item.getItemMeta().getLore();
							for(int i = 0; i<lore.size(); i++) {
								if(lore.get(i).replace(" ","").contains("§7[+]§f내구도무한")) {
									// A maximum durability of 0 marks an item type without
									// durability, and such pieces are skipped.
									if(v.getHelmet() != null && v.getHelmet().getType().getMaxDurability() != 0) {
										v.getHelmet().setDurability((short) 0);
									}
									if(v.getChestplate() != null && v.getChestplate().getType().getMaxDurability() != 0) {
										v.getChestplate().setDurability((short) 0);
									}
									if(v.getLeggings() != null && v.getLeggings().getType().getMaxDurability() != 0) {
										v.getLeggings().setDurability((short) 0);
									}
									if(v.getBoots() != null && v.getBoots().getType().getMaxDurability() != 0) {
										v.getBoots().setDurability((short) 0);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void ItemHave(PlayerItemHeldEvent e) {
		Player p = e.getPlayer();
		// The item is read from the new slot because this event fires before the switch.
		// Cancelling keeps the player on the old slot.
		ItemStack Item = p.getInventory().getItem(e.getNewSlot());
		if(Item != null) {
			if(Item.hasItemMeta()){
				if(Item.getItemMeta().hasLore()){
					for(String str : Item.getItemMeta().getLore()) {
						// The exact spaced text is required here. Operators may still select the
						// item.
						if(str.contains("§7[+] §f아이템 소지 불가능") && !p.isOp()) {
							e.setCancelled(true);
							p.sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"이 아이템은 들 수 없습니다!");
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void RightClickRemove(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack Item = p.getItemInHand();
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction()== Action.RIGHT_CLICK_BLOCK) {
			if (p.getItemInHand() != null) {
				if(Item.hasItemMeta()){
					if(Item.getItemMeta().hasLore()){
						List<String> lore = Item.getItemMeta().getLore();
						for(int i = 0; i<lore.size(); i++) {
							if(lore.get(i).replace(" ","").contains("§7[+]§f우클릭시소멸")) {
								e.setCancelled(true);
								p.sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"아이템이 소멸되었습니다.");
								// Removes one item per matching line. A stack of 1 is replaced by
								// AIR, and the AIR stack has an amount of 1, so the next line
								// leaves it alone. A stack of 5 drops to 4.
								if(p.getItemInHand().getAmount() == 1) p.setItemInHand(AirItem);
								if(p.getItemInHand().getAmount() != 1) p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);
								p.updateInventory();
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void LeftClickRemove(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack Item = p.getItemInHand();
		// Does the same as the right-click handler but for left clicks, and the same one-item
		// removal follows.
		if(e.getAction() == Action.LEFT_CLICK_AIR || e.getAction()== Action.LEFT_CLICK_BLOCK) {
			if (p.getItemInHand() != null) {
				if(Item.hasItemMeta()){
					if(Item.getItemMeta().hasLore()){
						List<String> lore = Item.getItemMeta().getLore();
						for(int i = 0; i<lore.size(); i++) {
							if(lore.get(i).replace(" ","").contains("§7[+]§f좌클릭시소멸")) {
								e.setCancelled(true);
								p.sendMessage(ChatColor.GRAY+"[+] "+ChatColor.WHITE+"아이템이 소멸되었습니다.");
								if(p.getItemInHand().getAmount() == 1) p.setItemInHand(AirItem);
								if(p.getItemInHand().getAmount() != 1) p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);
								p.updateInventory();
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void SetDamage(EntityDamageByEntityEvent e) {
		Entity en = e.getDamager();
		if(en instanceof Player) {
			Player p = (Player)e.getDamager();
			if(p.getEquipment().getItemInHand() != null){
				ItemStack Item = p.getItemInHand();
				if(Item.hasItemMeta()){
					if(Item.getItemMeta().hasLore()){
						List<String> lore = Item.getItemMeta().getLore();
						for(int i = 0; i<lore.size(); i++) {
							String line = lore.get(i);
							if(line.replace(" ","").contains("§7[+]§f공격력설정:")) {
								// Replaces the damage with the tagged integer. "§7[+] §f공격력설정: 12"
								// sets the damage to 12. Text that is not an integer makes
								// parseInt throw, and nothing here catches it.
								String a =line.replace(" ","").replace("§7[+]§f공격력설정:","");
								int n = Integer.parseInt(a);
								e.setDamage(n);
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void AddDamage(EntityDamageByEntityEvent e) {
		Entity entity = e.getDamager();
		if(entity instanceof Player) {
			Player p = (Player)e.getDamager();
			if(p.getEquipment().getItemInHand() != null){
				ItemStack Item = p.getItemInHand();
				if(Item.hasItemMeta()){
					if(Item.getItemMeta().hasLore()){
						List<String> lore = Item.getItemMeta().getLore();
						for(int i = 0; i<lore.size(); i++) {
							if(lore.get(i).replace(" ","").contains("§7[+]§f공격력추가")) {
								// The "+" is removed only after the prefix is stripped, because
								// the prefix itself contains "[+]". "공격력추가 +5" gives "5", which
								// adds 5 damage.
								String a =lore.get(i).replace(" ","").replace("§7[+]§f공격력추가","").replace("+","");
								int b = Integer.parseInt(a);
								e.setDamage(e.getDamage()+b);
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void RemoveDamage(EntityDamageByEntityEvent e) {
		Entity entity = e.getDamager();
		if(entity instanceof Player) {
			Player p = (Player)e.getDamager();
			if(p.getEquipment().getItemInHand() != null){
				ItemStack Item = p.getItemInHand();
				if(Item.hasItemMeta()){
					if(Item.getItemMeta().hasLore()){
						List<String> lore = Item.getItemMeta().getLore();
						for(int i = 0; i<lore.size(); i++) {
							if(lore.get(i).replace(" ","").contains("§7[+]§f공격력차감")) {
								// Both signs are removed, so "-3" and "+3" each subtract 3 from
								// the current damage.
								String a =lore.get(i).replace(" ","").replace("§7[+]§f공격력차감","").replace("-","").replace("+","");
								int b = Integer.parseInt(a);
								e.setDamage(e.getDamage()-b);
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void Random(EntityDamageByEntityEvent e) {
		Entity entity = e.getDamager();
		if(entity instanceof Player) {
			Player p = (Player)e.getDamager();
			// This random roll runs only when no plugin with this exact name is loaded.
			if(Bukkit.getPluginManager().getPlugin("LoreAttribute")==null) {
				if(p.getEquipment().getItemInHand() != null){
					ItemStack Item = p.getItemInHand();
					if(Item.hasItemMeta()){
						if(Item.getItemMeta().hasLore()){
							List<String> lore = Item.getItemMeta().getLore();
							for(int i = 0; i<lore.size(); i++) {
								if(lore.get(i).replace(" ","").contains("§7[+]§f랜덤공격력")) {
									String a =lore.get(i).replace(" ","").replace("§7[+]§f랜덤공격력","");
									// Splits "min~max" into two parts. "5~10" gives nextInt(6)+5,
									// a value from 5 to 10. If max is below min, nextInt throws.
									String[] randomDamage = a.split("~");
									int min = Integer.parseInt(randomDamage[0]);// 최소
									int max = Integer.parseInt(randomDamage[1]);// 최대
									int damage = new Random().nextInt(max - min + 1) + min;
									e.setDamage(damage);
								}
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void CriticalDamage(EntityDamageByEntityEvent e) {
		Entity en = e.getDamager();
		if(en instanceof Player) {
			Player p = (Player)e.getDamager();
			if(p.getEquipment().getItemInHand() != null){
				ItemStack Item = p.getItemInHand();
				if(Item.hasItemMeta()){
					if(Item.getItemMeta().hasLore()){
						List<String> lore = Item.getItemMeta().getLore();
						for(int i = 0; i<lore.size(); i++) {
							String line = lore.get(i);
							if(line.replace(" ","").contains("§7[+]§f크리티컬확률:")) {
								String a =line.replace(" ","").replace("§7[+]§f크리티컬확률:","").replace("%","");
								// Random(1,100) returns a value from 1 to 100. A tag of "25%"
								// doubles the damage when the roll is 25 or lower, which is 25 of
								// the 100 possible values.
								int random = Random(1,100);
								int n = Integer.parseInt(a);
								if(random <= n) {
									e.setDamage(e.getDamage() * 2);
								}
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void KillDamage(EntityDamageByEntityEvent e) {
		Entity en = e.getDamager();
		if(en instanceof Player) {
			Player p = (Player)e.getDamager();
			if(p.getEquipment().getItemInHand() != null){
				ItemStack Item = p.getItemInHand();
				if(Item.hasItemMeta()){
					if(Item.getItemMeta().hasLore()){
						List<String> lore = Item.getItemMeta().getLore();
						for(int i = 0; i<lore.size(); i++) {
							String line = lore.get(i);
							if(line.replace(" ","").contains("§7[+]§f즉사확률:")) {
								String a =line.replace(" ","").replace("%","").replace("§7[+]§f즉사확률:","");
								int random = Random(1,100);
								int n = Integer.parseInt(a);
								// Only a player victim can be killed outright by this roll.
								// Setting the victim's health to 0 ignores the damage amount.
								if(random <= n && e.getEntity() instanceof Player) {
									Player dp = (Player) e.getEntity();
									dp.setHealth(0);
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * This method's name hides the java.util.Random class, but "new Random()" still creates the
	 * class because it is a constructor call. It returns a value from min to min+max-1, so (1,100)
	 * gives 1 to 100.
	 */
	public int Random(int min , int max) {
		return new Random().nextInt(max) + min;
	}
	@EventHandler
	public void RemoveDamage1(EntityDamageByEntityEvent e) {
		Entity entity = e.getEntity();
		if(entity instanceof Player){
			Player p = (Player)e.getEntity();
			if(p.getEquipment().getHelmet() != null){
				ItemStack Item = p.getEquipment().getHelmet() ;
				if(Item.hasItemMeta()){
					if(Item.getItemMeta().hasLore()){
						List<String> lore = Item.getItemMeta().getLore();
						for(int i = 0; i<lore.size(); i++) {
							String line = lore.get(i);
							if(line.replace(" ","").contains("§7[+]§f방어력추가:")) {
								// The "+" and "%" are stripped and the number is taken off as a
								// flat amount. "방어력추가: +10%" takes 10 from the damage.
								String a =line.replace(" ","").replace("§7[+]§f방어력추가:","").replace("+","").replace("%","");
								int b = Integer.parseInt(a);
								e.setDamage(e.getDamage()-b);
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void RemoveDamage2(EntityDamageByEntityEvent e) {
		Entity entity = e.getEntity();
		if(entity instanceof Player){
			Player p = (Player)e.getEntity();
			if(p.getEquipment().getChestplate() != null){
				ItemStack Item = p.getEquipment().getChestplate() ;
				if(Item.hasItemMeta()){
					if(Item.getItemMeta().hasLore()){
						List<String> lore = Item.getItemMeta().getLore();
						for(int i = 0; i<lore.size(); i++) {
							String line = lore.get(i);
							if(line.replace(" ","").contains("§7[+]§f방어력추가:")) {
								String a =line.replace(" ","").replace("§7[+]§f방어력추가:","").replace("+","").replace("%","");
								int b = Integer.parseInt(a);
								e.setDamage(e.getDamage()-b);
							}}
					}
				}
			}
		}
	}
	@EventHandler
	public void RemoveDamage3(EntityDamageByEntityEvent e) {
		Entity entity = e.getEntity();
		if(entity instanceof Player){
			Player p = (Player)e.getEntity();
			if(p.getEquipment().getLeggings() != null){
				ItemStack Item = p.getEquipment().getLeggings() ;
				if(Item.hasItemMeta()){
					if(Item.getItemMeta().hasLore()){
						List<String> lore = Item.getItemMeta().getLore();
						for(int i = 0; i<lore.size(); i++) {
							String line = lore.get(i);
							if(line.replace(" ","").contains("§7[+]§f방어력추가:")) {
								String a =line.replace(" ","").replace("§7[+]§f방어력추가:","").replace("+","").replace("%","");
								int b = Integer.parseInt(a);
								e.setDamage(e.getDamage()-b);
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void RemoveDamage4(EntityDamageByEntityEvent e) {
		Entity entity = e.getEntity();
		if(entity instanceof Player){
			Player p = (Player)e.getEntity();
			if(p.getEquipment().getBoots() != null){
				ItemStack Item = p.getEquipment().getBoots() ;
				if(Item.hasItemMeta()){
					if(Item.getItemMeta().hasLore()){
						List<String> lore = Item.getItemMeta().getLore();
						for(int i = 0; i<lore.size(); i++) {
							String line = lore.get(i);
							if(line.replace(" ","").contains("§7[+]§f방어력추가:")) {
								String a =line.replace(" ","").replace("§7[+]§f방어력추가:","").replace("+","").replace("%","");
								int b = Integer.parseInt(a);
								e.setDamage(e.getDamage()-b);
							}
						}
					}
				}
			}
		}
	}
}

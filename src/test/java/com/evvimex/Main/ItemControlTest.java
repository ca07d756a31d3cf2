/*
 * Runs the plugin compiled into target/classes against the Bukkit classes of the stubs folder and
 * checks what each lore line does. Each test gets a new Server in a temporary folder, with the
 * plugin loaded and enabled, and then players bob and alice join. Tests put lore lines on a
 * diamond sword and fire events through the PluginManager. They then check cancellation, chat
 * messages, sounds, potion effects, played effects, durability and damage. System.err, and
 * System.out while enabling runs, go into one buffer, so banner text and printed stack traces can
 * be searched.
 */
package com.evvimex.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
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
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// What each lore line and the start do, through the plugin as the stand-in server loads it.
public class ItemControlTest {
	/**
	 * JUnit makes a new folder for each test and deletes it afterwards, so a config.yml written in
	 * one test never reaches the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Holds System.err for the whole test but System.out only during enable; player chat printed
	 * after enabling is therefore not in here, while stack traces from handlers and tasks are.
	 */
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	/**
	 * Kept so tearDown can restore the real error stream after each test.
	 */
	private final PrintStream err = System.err;
	private File dir;
	private Server server;
	private JavaPlugin plugin;
	/**
	 * p is bob, who acts and hits in most tests; alice is the one hit and the one who wears
	 * armour.
	 */
	private Player p, alice;

	/**
	 * An empty plugin named only through a plugin.yml; being public and static, it can be created
	 * by Class.forName and newInstance from its binary name.
	 */
	public static class LoreAttribute extends JavaPlugin {
	}

	@Before
	public void setUp() throws Exception {
		// Autoflush and UTF-8 keep the Korean banner text comparable through
		// console.toString("UTF-8").
		System.setErr(new PrintStream(console, true, "UTF-8"));
		// Enabling comes first, so the plugin's join handler is registered before either player
		// joins.
		enable();
		p = server.addPlayer("bob");
		alice = server.addPlayer("alice");
	}

	@After
	public void tearDown() {
		System.setErr(err);
	}

	// A new server that enables the plugins of the given folders, then ItemControl.
	private void enable(File... others) throws Exception {
		// The finally block restores System.out even when loading throws, so a failed start leaves
		// later output visible.
		PrintStream out = System.out;
		System.setOut(new PrintStream(console, true, "UTF-8"));
		try {
			// A fresh folder on each call, so a second enable starts with an empty plugins
			// directory and no earlier config.
			dir = folder.newFolder();
			server = new Server(dir);
			PluginManager plugins = server.getPluginManager();
			// Other plugins are enabled before ItemControl, so they are already running while
			// ItemControl starts; the LoreAttribute test relies on this order.
			for (File other : others) plugins.enablePlugin(plugins.loadPlugin(other));
			plugin = plugins.loadPlugin(new File("target/classes"));
			plugins.enablePlugin(plugin);
		} finally {
			System.setOut(out);
		}
	}

	/**
	 * setItemMeta is needed because getItemMeta hands out a copy; changing that copy alone would
	 * leave the stack without lore.
	 */
	private static ItemStack item(String... lore) {
		ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta meta = item.getItemMeta();
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Returns the same event, so its state after all handlers have run can be read in one
	 * expression.
	 */
	private <T extends Event> T call(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	/**
	 * The message is matched with endsWith, so any colour code or prefix before the text still
	 * passes; only the most recent message counts.
	 */
	private void assertRefused(Event event, Player who, String message) {
		assertTrue(call(event).isCancelled());
		assertTrue(who.getMessages().get(who.getMessages().size() - 1).endsWith(message));
	}

	/**
	 * Bob hits alice; the result is the damage as the handlers left it.
	 */
	private double hit(double damage) {
		return call(new EntityDamageByEntityEvent(p, alice, damage)).getDamage();
	}

	@Test
	public void startShowsBannerAndRunsHandlersAndTasks() throws Exception {
		assertTrue(console.toString("UTF-8").contains(" [ Item Control Plugin ] [ Ver 2.0.1 ]\n"));
		assertTrue(console.toString("UTF-8").contains(" 플러그인이 정상실행중입니다.\n"));
		assertTrue(plugin.isEnabled());
		p.setItemInHand(item("§7[+] §f신속 1 부여", "§7[+] §fFLAME 이펙트 재생"));
		// One tick already shows one potion effect and one played effect, so the repeating tasks
		// run on the first tick after enabling.
		server.tick(1);
		assertEquals(1, p.getActivePotionEffects().size());
		assertEquals(1, p.getWorld().getPlayedEffects().size());
		// The join greeting for plugin_dev is the only message that player receives.
		assertEquals(1, server.addPlayer("plugin_dev").getMessages().size());
	}

	@Test
	public void loreAttributeDisablesItemControl() throws Exception {
		assertTrue(plugin.isEnabled());
		File other = folder.newFolder();
		// Written as flat name and main lines, the only form the PluginManager can read.
		Files.write(new File(other, "plugin.yml").toPath(), ("name: LoreAttribute\nmain: " + LoreAttribute.class.getName()).getBytes("UTF-8"));
		// Builds a new server with LoreAttribute enabled first; the plugin field then points to
		// the new ItemControl.
		enable(other);
		assertTrue(console.toString("UTF-8").contains("LoreAttribute 플러그인이 발견 되었습니다!"));
		assertFalse(plugin.isEnabled());
		assertFalse(console.toString("UTF-8").contains("Exception"));
		assertTrue(server.getPluginManager().getPlugin("LoreAttribute").isEnabled());
		Player dev = server.addPlayer("plugin_dev");
		dev.setItemInHand(item("§7[+] §f신속 1 부여", "§7[+] §fFLAME 이펙트 재생"));
		// No task and no join handler of the disabled plugin runs, so the held item gives nothing
		// and plugin_dev is not greeted.
		server.tick(20);
		assertTrue(dev.getMessages().isEmpty());
		assertTrue(dev.getActivePotionEffects().isEmpty());
		assertTrue(dev.getWorld().getPlayedEffects().isEmpty());
	}

	@Test
	public void stopWritesConfig() {
		server.getPluginManager().disablePlugins();
		// The data folder is plugins/<name> under the server folder, so disabling must have
		// written config.yml there.
		assertTrue(new File(dir, "plugins/ItemControl/config.yml").isFile());
	}

	@Test
	public void potionEffectsOfTheHeldItem() {
		List<String> lore = new ArrayList<String>();
		// All 20 names at level 2; each should give amplifier 1, one below the lore level.
		for (String name : "신속 구속 성급함 피로 힘 즉시회복 즉시대미지 점프강화 멀미 재생 저항 화염저항 수중호흡 투명화 실명 야간투시 허기 나약함 독 위더".split(" ")) {
			lore.add("§7[+] §f" + name + " 2 부여");
		}
		p.setItemInHand(item(lore.toArray(new String[0])));
		// A lore line with no potion in it, to show that items without potion lines give no
		// effects.
		alice.setItemInHand(item("§7[+] §f드랍불가능"));
		server.tick(20);
		// The Player keeps one effect per type, so 20 lines give 20 effects.
		assertEquals(20, p.getActivePotionEffects().size());
		for (PotionEffect effect : p.getActivePotionEffects()) {
			assertEquals(1, effect.getAmplifier());
			// instant ones last a tick; the others outlast the second until they are given again
			assertTrue(effect.getDuration() == 1 || effect.getDuration() > 20);
		}
		assertTrue(alice.getActivePotionEffects().isEmpty());
	}

	@Test
	public void potionBreakEveryTwentyTicks() {
		p.setItemInHand(item("§7[+] §fPOTION_BREAK 이펙트 재생"));
		server.tick(21);
		// Ticks 1 to 21 give exactly two plays, at tick 1 and 20 ticks later; y is 65, one above
		// the player's 64.
		assertEquals(Collections.nCopies(2, "POTION_BREAK 0.0,65.0,0.0"), p.getWorld().getPlayedEffects());
	}

	@Test
	public void particlesEveryTickAboveThePlayer() {
		Effect[] effects = { Effect.FLAME, Effect.FOOTSTEP, Effect.HAPPY_VILLAGER, Effect.HEART, Effect.LAVADRIP, Effect.WATERDRIP, Effect.SMOKE };
		List<String> lore = new ArrayList<String>(), played = new ArrayList<String>();
		for (Effect effect : effects) {
			// The lore spells effects without underscores, e.g. HAPPYVILLAGER, while the world
			// records the enum name HAPPY_VILLAGER.
			lore.add("§7[+] §f" + effect.name().replace("_", "") + " 이펙트 재생");
			played.add(effect + " 0.0,65.0,0.0");
		}
		p.setItemInHand(item(lore.toArray(new String[0])));
		server.tick(2);
		// Two ticks play the whole list twice, in lore order each time.
		played.addAll(played);
		assertEquals(played, p.getWorld().getPlayedEffects());
	}

	@Test
	public void developerGreeting() {
		// The name differs in case from plugin_dev and is still greeted, so the name check ignores
		// case.
		assertTrue(server.addPlayer("Plugin_Dev").getMessages().get(0).endsWith("이 서버에는 당신이 개발한 Item Control 플러그인을 사용 중입니다!"));
		assertTrue(p.getMessages().isEmpty());
	}

	@Test
	public void unmovable() {
		ItemStack item = item("§7[+] §f이동불가능");
		assertRefused(new InventoryClickEvent(p, item), p, "이 아이템은 이동이 불가능합니다!");
		// An operator may do what the lore forbids others.
		p.setOp(true);
		assertFalse(call(new InventoryClickEvent(p, item)).isCancelled());
	}

	@Test
	public void undroppable() {
		ItemStack item = item("§7[+] §f드랍불가능");
		// The Item wraps the stack as the dropped entity the handler inspects.
		assertRefused(new PlayerDropItemEvent(p, new Item(item)), p, "이 아이템은 드랍이 불가능합니다!");
		p.setOp(true);
		assertFalse(call(new PlayerDropItemEvent(p, new Item(item))).isCancelled());
	}

	@Test
	public void unplaceable() {
		p.setItemInHand(item("§7[+] §f설치 불가능"));
		assertRefused(new BlockPlaceEvent(p), p, "이 아이템은 설치가 불가능합니다!");
		p.setOp(true);
		assertFalse(call(new BlockPlaceEvent(p)).isCancelled());
	}

	@Test
	public void unenchantable() {
		ItemStack item = item("§7[+] §f인챈트 불가능");
		assertRefused(new EnchantItemEvent(p, item), p, "이 아이템은 인챈트가 불가능합니다!");
		p.setOp(true);
		assertFalse(call(new EnchantItemEvent(p, item)).isCancelled());
	}

	@Test
	public void unsmeltable() {
		assertTrue(call(new FurnaceSmeltEvent(item("§7[+] §f녹이기불가능"))).isCancelled());
		// Another lore line on the same kind of item does not stop smelting.
		assertFalse(call(new FurnaceSmeltEvent(item("§7[+] §f드랍불가능"))).isCancelled());
	}

	@Test
	public void engravedItemServesOnlyItsOwner() {
		// Alice is named in the engraving: for bob each of the four uses is refused, for alice
		// none is.
		for (Player who : new Player[] { p, alice }) {
			who.setItemInHand(item("§7[+] §f각인: alice"));
			// The one hit is always the other player, so the engraving check looks at the
			// attacker's held item.
			Event[] uses = { new PlayerInteractEvent(who, Action.RIGHT_CLICK_AIR), new EntityDamageByEntityEvent(who, who == p ? alice : p, 1),
					new BlockBreakEvent(who), new BlockPlaceEvent(who) };
			for (Event use : uses) {
				if (who == p) {
					assertRefused(use, p, "이 아이템에 새겨진 인장이 당신을 거부합니다.");
				} else {
					assertFalse(call(use).isCancelled());
				}
			}
		}
	}

	@Test
	public void permissionItem() {
		p.setItemInHand(item("§7[+] §f권한: vip.use"));
		assertRefused(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR), p, "권한이 없습니다.");
		// A refusal for lacking the permission also plays one anvil sound to the player.
		assertEquals(Arrays.asList(Sound.ANVIL_LAND), p.getSounds());
		p.addPermission("vip.use");
		assertFalse(call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR)).isCancelled());
	}

	/**
	 * The same stack goes into all four armour slots.
	 */
	private void wear(ItemStack piece) {
		EntityEquipment armour = alice.getEquipment();
		armour.setHelmet(piece);
		armour.setChestplate(piece);
		armour.setLeggings(piece);
		armour.setBoots(piece);
	}

	private List<Material> worn() {
		EntityEquipment armour = alice.getEquipment();
		return Arrays.asList(armour.getHelmet().getType(), armour.getChestplate().getType(), armour.getLeggings().getType(), armour.getBoots().getType());
	}

	@Test
	public void permissionArmourIsLostWhenHit() {
		ItemStack piece = item("§7[+] §f권한: vip.use");
		wear(piece);
		hit(1);
		// Each of the four pieces is taken off, with one message and one anvil sound per piece:
		// four of each.
		assertEquals(Collections.nCopies(4, Material.AIR), worn());
		assertEquals(4, alice.getMessages().size());
		assertEquals(Collections.nCopies(4, Sound.ANVIL_LAND), alice.getSounds());
		alice.addPermission("vip.use");
		wear(piece);
		hit(1);
		// With the permission, all four pieces stay on after a hit.
		assertEquals(Collections.nCopies(4, Material.DIAMOND_SWORD), worn());
	}

	@Test
	public void levelLimit() {
		p.setItemInHand(item("§7[+] §f레벨제한: 10"));
		p.setLevel(10);
		// A level equal to the limit is still refused for every action, so the level must be above
		// it; the refusal reuses the permission message.
		for (Action action : Action.values()) assertRefused(new PlayerInteractEvent(p, action), p, "권한이 없습니다.");
		p.setLevel(11);
		for (Action action : Action.values()) assertFalse(call(new PlayerInteractEvent(p, action)).isCancelled());
	}

	@Test
	public void endlessDurability() {
		// The helmet has no lore at all, yet it is checked for repair too while the sword with the
		// line is held.
		ItemStack sword = item("§7[+] §f내구도무한"), helmet = new ItemStack(Material.DIAMOND_HELMET);
		p.setItemInHand(sword);
		p.getEquipment().setHelmet(helmet);
		// 9 stands for used; 0 is undamaged.
		sword.setDurability((short) 9);
		call(new BlockBreakEvent(p));
		assertEquals(0, sword.getDurability());
		sword.setDurability((short) 9);
		hit(1);
		assertEquals(0, sword.getDurability());
		helmet.setDurability((short) 9);
		// Plain damage with no attacker, taken by the player who wears the helmet.
		call(new EntityDamageEvent(p, 1));
		assertEquals(0, helmet.getDurability());
	}

	@Test
	public void unholdableCannotBeSwitchedTo() {
		ItemStack item = item("§7[+] §f아이템 소지 불가능");
		p.getInventory().setItem(1, item);
		assertRefused(new PlayerItemHeldEvent(p, 1), p, "이 아이템은 들 수 없습니다!");
		p.setItemInHand(item);
		// Already holding the item, switching away to slot 2 is allowed; only switching to it is
		// refused.
		assertFalse(call(new PlayerItemHeldEvent(p, 2)).isCancelled());
		p.setOp(true);
		assertFalse(call(new PlayerItemHeldEvent(p, 1)).isCancelled());
	}

	@Test
	public void consumedOnRightClick() {
		p.setItemInHand(item("§7[+] §f우클릭시소멸"));
		assertRefused(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR), p, "아이템이 소멸되었습니다.");
		// A single item is used up and the hand reads AIR.
		assertEquals(Material.AIR, p.getItemInHand().getType());
		p.setItemInHand(item("§7[+] §f우클릭시소멸"));
		p.getItemInHand().setAmount(3);
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK));
		// Of a stack of 3, one is taken on a right click on a block, leaving 2.
		assertEquals(2, p.getItemInHand().getAmount());
	}

	@Test
	public void consumedOnLeftClick() {
		p.setItemInHand(item("§7[+] §f좌클릭시소멸"));
		assertFalse(call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR)).isCancelled());
		// A right click leaves this item alone; only a left click uses it up.
		assertRefused(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR), p, "아이템이 소멸되었습니다.");
		assertEquals(Material.AIR, p.getItemInHand().getType());
	}

	@Test
	public void setDamage() {
		p.setItemInHand(item("§7[+] §f공격력설정: 10"));
		// Damage 4 is replaced by the set value 10.
		assertEquals(10, hit(4), 0);
	}

	@Test
	public void addDamage() {
		p.setItemInHand(item("§7[+] §f공격력추가 +5"));
		// 4 + 5 = 9.
		assertEquals(9, hit(4), 0);
	}

	@Test
	public void reduceDamage() {
		p.setItemInHand(item("§7[+] §f공격력차감 -3"));
		// 4 − 3 = 1.
		assertEquals(1, hit(4), 0);
	}

	@Test
	public void randomDamageFromMinToMax() {
		p.setItemInHand(item("§7[+] §f랜덤공격력 5~10"));
		Set<Double> damages = new TreeSet<Double>();
		// 300 hits with base damage 1; the base is ignored, and the chance of missing any of the
		// six values 5 to 10 is about 6 × (5/6)^300, which is negligible.
		for (int i = 0; i < 300; i++) damages.add(hit(1));
		assertEquals(Arrays.asList(5.0, 6.0, 7.0, 8.0, 9.0, 10.0), new ArrayList<Double>(damages));
	}

	@Test
	public void critical() {
		p.setItemInHand(item("§7[+] §f크리티컬확률: 100%"));
		// At 100% a critical hit doubles 4 to 8 every time; at 0% the damage stays 4.
		for (int i = 0; i < 100; i++) assertEquals(8, hit(4), 0);
		p.setItemInHand(item("§7[+] §f크리티컬확률: 0%"));
		for (int i = 0; i < 100; i++) assertEquals(4, hit(4), 0);
	}

	@Test
	public void instantKill() throws Exception {
		p.setItemInHand(item("§7[+] §f즉사확률: 0%"));
		for (int i = 0; i < 100; i++) hit(1);
		// Nothing lowers health for ordinary damage here, so 20 means no instant kill happened.
		assertEquals(20, alice.getHealth(), 0);
		p.setItemInHand(item("§7[+] §f즉사확률: 100%"));
		for (int i = 0; i < 20; i++) {
			// Health is reset each round so that 0 can only come from this hit.
			alice.setHealth(20);
			hit(1);
			assertEquals(0, alice.getHealth(), 0);
		}
		// A hit on an entity that is not a Player must not throw; a printed exception would show
		// in the console buffer.
		call(new EntityDamageByEntityEvent(p, new Entity(), 1));
		assertFalse(console.toString("UTF-8").contains("Exception"));
	}

	@Test
	public void defencePerWornPiece() {
		// Without armour, 5 stays 5.
		assertEquals(5, hit(5), 0);
		wear(item("§7[+] §f방어력추가: +2"));
		// Four pieces at +2 each take 8 off: 10 − 8 = 2.
		assertEquals(2, hit(10), 0);
	}
}

// Example of the stand-in server: loads the plugin jar as a server does and shows what the lore of a held item does in 20 ticks.
package stubs;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffect;

public class Example {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("target/server"));
		PluginManager plugins = server.getPluginManager();
		plugins.enablePlugin(plugins.loadPlugin(new File(args[0])));
		Player player = server.addPlayer("plugin_dev");
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta meta = sword.getItemMeta();
		meta.setLore(Arrays.asList(args).subList(1, args.length));
		sword.setItemMeta(meta);
		player.setItemInHand(sword);
		server.tick(20);
		for (PotionEffect effect : player.getActivePotionEffects()) {
			System.out.println("potion effect: " + effect.getType() + ", amplifier " + effect.getAmplifier());
		}
		for (String effect : player.getWorld().getPlayedEffects()) {
			System.out.println("effect played: " + effect);
		}
		plugins.disablePlugins();
	}
}

// Stand-in for the Bukkit API: holds the one server and hands on to it.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	/**
	 * Replaces any server already set, unlike Bukkit, which throws when a server is set twice.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}
	public static Server getServer() {
		return server;
	}
	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}
	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}
}

// Stand-in for the Bukkit server: one world, its players, the plugins and the ticks of their tasks.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server implements BukkitScheduler {
	private final World world = new World();
	private final List<Player> players = new ArrayList<Player>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager;
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;
	private int lastTaskId;

	public Server(File folder) {
		pluginManager = new PluginManager(new File(folder, "plugins"));
		Bukkit.setServer(this);
	}
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}
	public BukkitScheduler getScheduler() {
		return this;
	}
	public Collection<Player> getOnlinePlayers() {
		return players;
	}
	public Player addPlayer(String name) {
		Player player = new Player(name, world);
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	@Override
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		if (!plugin.isEnabled()) throw new IllegalStateException(plugin.getName() + " is disabled and may not schedule a task");
		tasks.add(new Task(plugin, task, currentTick + 1 + delay, period));
		return ++lastTaskId;
	}
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : new ArrayList<Task>(tasks)) {
				// Tasks of a disabled plugin are dropped here, at the next tick; Bukkit cancels
				// them as soon as the plugin is disabled.
				if (!task.plugin.isEnabled()) {
					tasks.remove(task);
				} else if (task.next == currentTick) {
					task.next += task.period;
					try {
						task.run.run();
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	private static class Task {
		final JavaPlugin plugin;
		final Runnable run;
		long next;
		final long period;

		Task(JavaPlugin plugin, Runnable run, long next, long period) {
			this.plugin = plugin;
			this.run = run;
			this.next = next;
			this.period = period;
		}
	}
}

// Stand-in for the Bukkit API: the main class of a plugin, made and enabled by the server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public abstract class JavaPlugin {
	private String name;
	private File dataFolder;
	private boolean enabled;

	public final void init(String name, File dataFolder) {
		this.name = name;
		this.dataFolder = dataFolder;
	}
	public String getName() {
		return name;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public final void setEnabled(boolean enabled) {
		if (this.enabled == enabled) return;
		this.enabled = enabled;
		if (enabled) {
			onEnable();
		} else {
			onDisable();
		}
	}
	public void onEnable() {
	}
	public void onDisable() {
	}
	// The plugin sets no config values, so its config is written empty.
	public void saveConfig() {
		try {
			dataFolder.mkdirs();
			// Always empty here; Bukkit saves the values from getConfig.
			Files.write(new File(dataFolder, "config.yml").toPath(), new byte[0]);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

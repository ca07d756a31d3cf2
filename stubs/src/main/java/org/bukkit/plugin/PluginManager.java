// Stand-in for the Bukkit server's plugin manager: loads plugins from plugin.yml, enables them and calls their handlers.
package org.bukkit.plugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final File folder;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	public PluginManager(File folder) {
		this.folder = folder;
	}

	public JavaPlugin loadPlugin(File file) throws Exception {
		URL url = file.toURI().toURL();
		Properties description = new Properties();
		// plugin.yml is read as Java properties, which handles flat key: value lines only, not
		// Bukkit's YAML.
		try (InputStream in = file.isDirectory() ? new FileInputStream(new File(file, "plugin.yml")) : new URL("jar:" + url + "!/plugin.yml").openStream()) {
			description.load(new InputStreamReader(in, "UTF-8"));
		}
		ClassLoader loader = new URLClassLoader(new URL[] { url }, getClass().getClassLoader());
		JavaPlugin plugin = Class.forName(description.getProperty("main"), true, loader).asSubclass(JavaPlugin.class).newInstance();
		String name = description.getProperty("name");
		plugin.init(name, new File(folder, name));
		plugins.add(plugin);
		return plugin;
	}
	public void enablePlugin(JavaPlugin plugin) {
		try {
			plugin.setEnabled(true);
		} catch (Throwable e) {
			e.printStackTrace();
			plugin.setEnabled(false);
		}
	}
	public JavaPlugin getPlugin(String name) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getName().equals(name)) return plugin;
		}
		return null;
	}
	public void disablePlugin(JavaPlugin plugin) {
		// Only clears the flag; handlers go at the next callEvent, while Bukkit unregisters them
		// at once.
		plugin.setEnabled(false);
	}
	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			plugin.setEnabled(false);
		}
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Public methods only; Bukkit also registers a listener's non-public declared handlers.
		for (Method method : listener.getClass().getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (method.isAnnotationPresent(EventHandler.class) && types.length == 1 && Event.class.isAssignableFrom(types[0])) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<Handler>(handlers)) {
			if (!handler.plugin.isEnabled()) {
				handlers.remove(handler);
			} else if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static class Handler {
		final JavaPlugin plugin;
		final Listener listener;
		final Method method;

		Handler(JavaPlugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}
}

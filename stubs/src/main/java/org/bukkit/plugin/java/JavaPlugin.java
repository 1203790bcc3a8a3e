// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private final FileConfiguration config = new FileConfiguration();

	public void initialize(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/**
	 * Returns a config never read from disk, unlike Bukkit, which loads config.yml on first call.
	 */
	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		try {
			config.save(new File("plugins/" + description.values.get("name"), "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Keeps mobs from locking onto players, with one true/false switch per mob type held in
 * config.yml. On enable it either writes a fresh config with every switch set to true or loads the
 * existing file. It then registers an entity-target listener that reads those switches on each
 * event through the shared config field. Only targeting of players is cancelled; the listener
 * leaves other targets alone.
 */
package me.talrofen.stopmob;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Giant;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class StopMob extends JavaPlugin {
	/**
	 * Set in onEnable before the listener is registered, so the listener never reads a null
	 * config; switches are looked up on every event rather than cached.
	 */
	public FileConfiguration config;
	public static StopMob plugin;
	public final Logger logger = Logger.getLogger("Minecraft");
	public static String plugindir = "plugins/StopMob/";
	/**
	 * Resolved against the server's working directory, not through the plugin's data folder.
	 */
	public static File cfg = new File(plugindir + "config.yml");

	public void onDisable() {
		//Plugin disabled
		logger.info("[StopMob] StopMob has been disabled!");
	}

	public void onEnable() {
		//Config
		config = this.getConfig();
		// The directory must exist before createNewFile, which throws IOException when the parent
		// directory is missing.
		new File(plugindir).mkdir(); // Make plugin directory
		if(!cfg.exists()) { // If config doesn't exist
			try {
				// An empty file is created first; the defaults below are then stored through
				// saveConfig.
				cfg.createNewFile(); // Create the config.yml file
				// Default configurations for config.yml
				config.set("StopZombieAttack", true);
				config.set("StopSkeletonAttack", true);
				config.set("StopSpiderAttack", true);
				config.set("StopCreeperAttack", true);
				config.set("StopSlimeAttack", true);
				config.set("StopGhastAttack", true);
				config.set("StopPigZombieAttack", true);
				config.set("StopWolfAttack", true);
				config.set("StopEndermanAttack", true);
				config.set("StopCaveSpiderAttack", true);
				config.set("StopSilverFishAttack", true);
				config.set("StopGiantAttack", true);
				saveConfig(); // Save the configurations to the config.yml file
				logger.info("[StopMob] The config was made!"); //Config was made
			} catch (IOException e) { // If there was an error
				logger.info("[StopMob] Error making the config!"); //Config couldn't be made
				e.printStackTrace();
			}
		} else { // If the config file exists
			try {
				// Load failures are only printed; the plugin still enables, and the listener then
				// reads whatever getConfig returned.
				config.load(cfg);
				logger.info("[StopMob] StopMob has loaded the config!");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InvalidConfigurationException e) {
				e.printStackTrace();
			}
		} //Config Done

		// The listener runs at normal priority for every entity-target event on the server.
		getServer().getPluginManager().registerEvent(Event.Type.ENTITY_TARGET,
				new EntityListener() {
					public void onEntityTarget(EntityTargetEvent event) {
						// Cancelling stops the mob from taking the player as its target; the
						// else-if chain sets cancelled at most once, and an event that matches no
						// enabled switch is left as it was.
						if (event.getTarget() instanceof Player) {
							// PigZombie is a Zombie and CaveSpider a Spider: each is left to its own key.
							if (config.getBoolean("StopZombieAttack") && event.getEntity() instanceof Zombie && !(event.getEntity() instanceof PigZombie)) {
								event.setCancelled(true);
							} else if (config.getBoolean("StopSkeletonAttack") && event.getEntity() instanceof Skeleton) {
								event.setCancelled(true);
							} else if (config.getBoolean("StopSpiderAttack") && event.getEntity() instanceof Spider && !(event.getEntity() instanceof CaveSpider)) {
								event.setCancelled(true);
							} else if (config.getBoolean("StopCreeperAttack") && event.getEntity() instanceof Creeper) {
								event.setCancelled(true);
							} else if (config.getBoolean("StopSlimeAttack") && event.getEntity() instanceof Slime) {
								event.setCancelled(true);
							} else if (config.getBoolean("StopGhastAttack") && event.getEntity() instanceof Ghast) {
								event.setCancelled(true);
							} else if (config.getBoolean("StopPigZombieAttack") && event.getEntity() instanceof PigZombie) {
								event.setCancelled(true);
							} else if (config.getBoolean("StopWolfAttack") && event.getEntity() instanceof Wolf) {
								event.setCancelled(true);
							} else if (config.getBoolean("StopEndermanAttack") && event.getEntity() instanceof Enderman) {
								event.setCancelled(true);
							} else if (config.getBoolean("StopCaveSpiderAttack") && event.getEntity() instanceof CaveSpider) {
								// Worked case: a cave spider with StopSpiderAttack true and
								// StopCaveSpiderAttack false falls through both spider branches,
								// so its targeting goes ahead.
								event.setCancelled(true);
							} else if (config.getBoolean("StopSilverFishAttack") && event.getEntity() instanceof Silverfish) {
								event.setCancelled(true);
							} else if (config.getBoolean("StopGiantAttack") && event.getEntity() instanceof Giant) {
								event.setCancelled(true);
							}
						}
					}
		}, Event.Priority.Normal, this);
		// The version is read from the plugin's description file.
		logger.info("[StopMob] StopMob version " + getDescription().getVersion() + " has been enabled!");
	}
}

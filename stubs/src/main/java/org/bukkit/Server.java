// Plain stand-in for a Minecraft server.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final List<EntityListener> listeners = new ArrayList<>();

	/**
	 * Returns this server itself, unlike Bukkit, which returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * Type, priority and plugin are ignored and every listener hears every event, unlike Bukkit,
	 * which dispatches by type and priority.
	 */
	public void registerEvent(Event.Type type, EntityListener listener, Event.Priority priority, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		List<JavaPlugin> plugins = new ArrayList<>();
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()});
			PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.values.get("main")).getConstructor().newInstance();
			plugin.initialize(server, description);
			plugin.onEnable();
			plugins.add(plugin);
		}
		Scanner input = new Scanner(System.in);
		for (String line; input.hasNextLine() && !(line = input.nextLine().trim()).equals("stop");) {
			String[] types = line.split(" +");
			EntityTargetEvent event = new EntityTargetEvent(entity(types[0]), entity(types[1]));
			server.listeners.forEach(listener -> listener.onEntityTarget(event));
			System.out.println(line + ": " + (event.isCancelled() ? "cancelled" : "allowed"));
		}
		plugins.forEach(JavaPlugin::onDisable);
	}

	private static Object entity(String type) throws Exception {
		return Proxy.newProxyInstance(Server.class.getClassLoader(), new Class<?>[] {Class.forName("org.bukkit.entity." + type)}, (proxy, method, args) -> null);
	}
}

// Bukkit API stand-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	public final Map<String, Object> values;

	public PluginDescriptionFile(InputStream stream) {
		// Missing required keys are not rejected here, unlike Bukkit.
		values = new Yaml().load(stream);
	}

	public String getVersion() {
		return String.valueOf(values.get("version"));
	}
}

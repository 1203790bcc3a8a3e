// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class FileConfiguration {
	private Map<String, Object> values = new LinkedHashMap<>();

	public void set(String path, Object value) {
		// Keys are stored flat, unlike Bukkit, which splits dotted paths into nested sections.
		values.put(path, value);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		try {
			values = new Yaml().load(Files.readString(file.toPath()));
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	public void save(File file) throws IOException {
		Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
	}
}

// Stand-in for the server API, not the real one: a configuration kept in a file, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

	private final Map<String, Object> defaults = new LinkedHashMap<>();

	public abstract void save(File file) throws IOException;

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	/** With copy set, each default whose path holds no value becomes that value, and so is saved. */
	public void copyDefaults(boolean copy) {
		for (Map.Entry<String, Object> entry : defaults.entrySet()) {
			// Copies only defaults added so far; Bukkit keeps a lasting option.
			if (copy && !contains(entry.getKey())) {
				set(entry.getKey(), entry.getValue());
			}
		}
	}
}

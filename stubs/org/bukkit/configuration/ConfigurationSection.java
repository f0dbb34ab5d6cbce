// Stand-in for the server API, not the real one: nested values reached by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<>();

	/** Only the keys of this section itself: the plugin asks for no deeper ones. */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(values.keySet());
	}

	/** The section that holds the last key of the path, made on the way when create is set. */
	private ConfigurationSection parent(String[] keys, boolean create) {
		ConfigurationSection section = this;
		for (int i = 0; i < keys.length - 1 && section != null; i++) {
			Object child = section.values.get(keys[i]);
			if (create && !(child instanceof ConfigurationSection)) {
				child = new ConfigurationSection();
				section.values.put(keys[i], child);
			}
			section = child instanceof ConfigurationSection ? (ConfigurationSection) child : null;
		}
		return section;
	}

	/**
	 * Defaults are never consulted here; in Bukkit a missing value falls back to the added
	 * default.
	 */
	private Object get(String path) {
		if (path.isEmpty()) {
			return this;
		}
		String[] keys = path.split("\\.");
		ConfigurationSection parent = parent(keys, false);
		return parent == null ? null : parent.values.get(keys[keys.length - 1]);
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		// With a null value on a missing path this still makes empty sections; Bukkit makes none.
		ConfigurationSection parent = parent(keys, true);
		if (value == null) {
			parent.values.remove(keys[keys.length - 1]);
		} else {
			parent.values.put(keys[keys.length - 1], value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public boolean isConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return isConfigurationSection(path) ? (ConfigurationSection) get(path) : null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	/** Takes in a map as read from a file; nested maps become sections, keys become strings. */
	protected void load(Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map) {
				ConfigurationSection section = new ConfigurationSection();
				section.load((Map<?, ?>) value);
				value = section;
			}
			values.put(String.valueOf(entry.getKey()), value);
		}
	}

	/** The values as plain nested maps, for writing to a file. */
	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			map.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
		}
		return map;
	}
}

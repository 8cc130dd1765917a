// Stand-in for the Bukkit 1.8 API, which can't be had here (see README.md): only what E-Spawner calls.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;

/** A section of a configuration; the sections it holds are live parts of it. */
public class ConfigurationSection {
	private final Map<String, Object> values = new LinkedHashMap<>();

	/**
	 * Paths are single keys here. Bukkit splits them at dots into nested sections.
	 */
	public void set(String path, Object value) {
		if (value == null) values.remove(path);
		else values.put(path, value);
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection();
		values.put(path, section);
		return section;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = values.get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public boolean isConfigurationSection(String path) {
		return getConfigurationSection(path) != null;
	}

	public int getInt(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	/** Fills this section from the maps that YAML reads. */
	protected void fill(Map<?, ?> map) {
		if (map == null) return;
		map.forEach((key, value) -> {
			if (value instanceof Map) createSection(String.valueOf(key)).fill((Map<?, ?>) value);
			else set(String.valueOf(key), value);
		});
	}

	/** This section as the maps that YAML writes. */
	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<>();
		values.forEach((key, value) -> map.put(key, value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap()
				: value instanceof Location ? ((Location) value).serialize() : value));
		return map;
	}
}

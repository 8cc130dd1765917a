// Stand-in for the Bukkit 1.8 API, which can't be had here (see README.md): only what E-Spawner calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private File dataFolder;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable() {
	}

	public PluginCommand getCommand(String name) {
		// Aliases are not looked up, as Bukkit does.
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		// Bukkit also sets the jar's config.yml as defaults; this stub does not.
		if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}

	/** Copies the jar's config.yml into the data folder, unless one is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The host's part: loads the plug-in that plugin.yml on the class path names, as a server does (its name gives the
	 * data folder plugins/NAME, its commands are declared), and enables it.
	 */
	@SuppressWarnings("unchecked")
	public static JavaPlugin load() throws ReflectiveOperationException, IOException {
		Map<String, Object> description;
		try (InputStream in = JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File("plugins", (String) description.get("name"));
		((Map<String, Map<String, Object>>) description.get("commands"))
				.forEach((name, command) -> plugin.commands.put(name, new PluginCommand(name, (String) command.get("usage"))));
		plugin.onEnable();
		return plugin;
	}
}

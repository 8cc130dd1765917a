package fr.prilenex.reizam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.StandInServer;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Test;

/** Each job of the plug-in, through the stand-in server that loads it from plugin.yml, as a player would do it. */
public class ESpawnerTest
{
	private static final String PREFIX = "§6[§cE-Spawner§6] §r";
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final File config = new File("plugins/E-Spawner/config.yml");
	private final File data = new File("plugins/E-Spawner/data.yml");
	private StandInServer server;

	@Before
	public void start() throws Exception
	{
		config.delete();
		data.delete();
		server = new StandInServer(new PrintStream(out, true, "UTF-8"));
	}

	/** What the players see after these lines. */
	private String run(String... lines)
	{
		out.reset();
		for(String line : lines)
			server.handle(line);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** A player's spawner N as data.yml holds it, or null. */
	private ConfigurationSection spawner(String player, int n)
	{
		ConfigurationSection section = YamlConfiguration.loadConfiguration(data).getConfigurationSection(player);
		return section == null ? null : section.getConfigurationSection("Spawner " + n);
	}

	@Test
	public void enableWritesConfigAndDataAndRegistersTheCommand() throws Exception
	{
		assertEquals("&6[&cE-Spawner&6] &r", YamlConfiguration.loadConfiguration(config).getString("prefix"));
		assertEquals("§6[§cE-Spawner§6] §r", Main.getInstance().prefix);
		assertTrue(data.exists());
		assertTrue(run("join Alice", "Alice /spawners").contains("[Alice] inventory §6§oSpawner(s) disponible(s)."));

		Files.write(config.toPath(), "prefix: '&a[Test] '".getBytes(StandardCharsets.UTF_8));
		new StandInServer(new PrintStream(out, true, "UTF-8"));
		assertEquals("§a[Test] ", Main.getInstance().prefix);
	}

	@Test
	public void tradeGivesTheTargetASpawnerWhenTheOpHoldsOne()
	{
		String seen = run("join Alice op", "join Bob", "join Carol op", "/spawners add Alice Pig", "Alice /spawners trade Bob Pig", "Carol /spawners trade Bob Pig", "Alice /spawners trade Zed Pig");
		assertEquals("Pig", spawner("Bob", 1).getString("SpawnerType"));
		assertEquals("null", spawner("Bob", 1).getString("loc"));
		assertNull(spawner("Bob", 2));
		assertTrue(seen.contains("[Carol] " + PREFIX + "Vous n'avez pas de spawner(s)."));
		assertTrue(seen.contains("[Alice] " + PREFIX + "Le joueur Zed n'est pas en ligne."));
	}
}

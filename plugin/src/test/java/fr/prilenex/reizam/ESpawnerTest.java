/*
 * Drives the plug-in end to end as scripted players and console lines. Each test deletes
 * config.yml and data.yml, then builds a fresh StandInServer, whose constructor loads the plug-in
 * so that it writes both files again from defaults. A test feeds lines through run and checks the
 * printed text, then reads data.yml from disk through spawner to see what the plug-in saved. The
 * place helper gives Alice a Pig spawner already set at 3 65 3, for the tests on placing, taking
 * back, explosions and breaking.
 */
package fr.prilenex.reizam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.Before;
import org.junit.Test;

/** What the plug-in does, command by command and listener by listener, through the stand-in server that loads it from plugin.yml, as a player would do it. */
public class ESpawnerTest
{
	/**
	 * The prefix as players see it: the config's &-codes become § codes, as the first test checks
	 * for the default.
	 */
	private static final String PREFIX = "§6[§cE-Spawner§6] §r";
	/**
	 * Every StandInServer built here prints into this one buffer as UTF-8, so run can read back
	 * the lines of all players and of the console.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Paths are relative to the working directory; start deletes both files so the plug-in writes
	 * fresh defaults.
	 */
	private final File config = new File("plugins/E-Spawner/config.yml");
	private final File data = new File("plugins/E-Spawner/data.yml");
	private StandInServer server;

	@Before
	public void start() throws Exception
	{
		// Deleting comes before building the server because the constructor already loads the
		// plug-in, which would otherwise read the previous test's files.
		config.delete();
		data.delete();
		// Autoflush is on, so each println reaches the buffer at once.
		server = new StandInServer(new PrintStream(out, true, "UTF-8"));
	}

	/** What the players see after these lines. */
	private String run(String... lines)
	{
		// Resetting first makes the returned text cover only these lines and none of the setup
		// done by earlier calls.
		out.reset();
		// A RuntimeException here fails the test, whereas StandInServer.main would only print it.
		for(String line : lines)
			server.handle(line);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** A player's spawner N as data.yml holds it, or null. */
	private ConfigurationSection spawner(String player, int n)
	{
		// Reads from disk on each call, so it sees only what the plug-in has saved; a player with
		// no section gives null, as does a spawner number that is missing.
		ConfigurationSection section = YamlConfiguration.loadConfiguration(data).getConfigurationSection(player);
		return section == null ? null : section.getConfigurationSection("Spawner " + n);
	}

	/** Alice gets a Pig spawner and places it on the block 3 64 3; what she sees, and the block 3 65 3. */
	private String place()
	{
		// Clicking slot 0, the first spawner in the menu, starts placing; the left click on 3 64 3
		// puts the spawner on top, at 3 65 3, and the block line prints that cell.
		return run("join Alice", "/spawners add Alice Pig", "Alice /spawners", "Alice click 0", "Alice left 3 64 3", "block 3 65 3");
	}

	@Test
	public void enableWritesConfigAndDataAndRegistersTheCommand() throws Exception
	{
		// The file keeps the &-codes, while the loaded prefix has them as § codes.
		assertEquals("&6[&cE-Spawner&6] &r", YamlConfiguration.loadConfiguration(config).getString("prefix"));
		assertEquals("§6[§cE-Spawner§6] §r", Main.getInstance().prefix);
		assertTrue(data.exists());
		assertTrue(run("join Alice", "Alice /spawners").contains("[Alice] inventory §6§oSpawner(s) disponible(s)."));

		// A second server built after this write loads the plug-in again, which must reread the
		// prefix rather than keep the default; the constructor points Bukkit.server at the new
		// server.
		Files.write(config.toPath(), "prefix: '&a[Test] '".getBytes(StandardCharsets.UTF_8));
		new StandInServer(new PrintStream(out, true, "UTF-8"));
		assertEquals("§a[Test] ", Main.getInstance().prefix);
	}

	@Test
	public void tradeMovesASpawnerFromTheOpToTheTarget()
	{
		// Alice's first trade moves her Pig to Bob, the second finds no Pig left, Nope is no type,
		// Carol has no spawners, and Zed is offline.
		String seen = run("join Alice op", "join Bob", "join Carol op", "/spawners add Alice Pig", "/spawners add Alice Cow", "Alice /spawners trade Bob Pig", "Alice /spawners trade Bob Pig", "Alice /spawners trade Bob Nope", "Carol /spawners trade Bob Pig", "Alice /spawners trade Zed Pig");
		assertEquals("Pig", spawner("Bob", 1).getString("SpawnerType"));
		// A traded spawner arrives unplaced: its loc is the string null.
		assertEquals("null", spawner("Bob", 1).getString("loc"));
		assertNull(spawner("Bob", 2));
		assertEquals("Cow", spawner("Alice", 1).getString("SpawnerType"));
		assertNull(spawner("Alice", 2));
		// Two added and one traded away leaves 1, and Cow moves up to Spawner 1.
		assertEquals(1, YamlConfiguration.loadConfiguration(data).getConfigurationSection("Alice").getInt("ns"));
		assertTrue(seen.contains("[Alice] " + PREFIX + "Vous n'avez pas de spawner Pig disponible."));
		assertTrue(seen.contains("[Alice] " + PREFIX + "Le type de spawner spécifié n'est pas valable"));
		// Clicking slot 0 starts placing Cow, and a trade is refused while placing.
		assertTrue(run("Alice /spawners", "Alice click 0", "Alice /spawners trade Bob Cow").contains("[Alice] §cErreur, veuillez placez votre spawner avant..."));
		assertTrue(seen.contains("[Carol] " + PREFIX + "Vous n'avez pas de spawner(s)."));
		assertTrue(seen.contains("[Alice] " + PREFIX + "Le joueur Zed n'est pas en ligne."));
	}

	@Test
	public void consoleAddsAnyNamedType()
	{
		// Item names DROPPED_ITEM, so the console may add even a type that is no mob; the
		// lower-case pig is stored as Pig.
		String seen = run("join Alice", "/spawners add Alice Item", "/spawners add Alice pig");
		assertTrue(seen.contains("[Alice] " + PREFIX + "Spawner ajouté avec succés!"));
		assertEquals("Item", spawner("Alice", 1).getString("SpawnerType"));
		assertEquals("null", spawner("Alice", 1).getString("loc"));
		assertEquals("Pig", spawner("Alice", 2).getString("SpawnerType"));
	}

	@Test
	public void consoleAddRefusesAnUnknownTypeAndAnOfflinePlayer()
	{
		String seen = run("join Alice", "/spawners add Alice Nope", "/spawners add Zed Pig");
		assertTrue(seen.contains("[console] " + PREFIX + "Le type de spawner spécifié n'est pas valable"));
		assertTrue(seen.contains("[console] " + PREFIX + "Le joueur Zed n'est pas en ligne."));
		// Neither refused call may create a section for Alice, so a refused add writes nothing.
		assertFalse(YamlConfiguration.loadConfiguration(data).isConfigurationSection("Alice"));
	}

	@Test
	public void opAddsOnlyTheTypesAfterTheFirst24()
	{
		// MinecartHopper is the 24th name in EntityType and MinecartMobSpawner the 25th, so an op
		// may add only from index 24 on, while the console may add any type.
		String seen = run("join Alice op", "join Bob", "Alice /spawners add Bob MinecartMobSpawner", "Alice /spawners add Bob MinecartHopper", "Alice /spawners add Zed Pig");
		assertEquals("MinecartMobSpawner", spawner("Bob", 1).getString("SpawnerType"));
		assertNull(spawner("Bob", 2));
		assertTrue(seen.contains("[Alice] " + PREFIX + "Le type de spawner spécifié n'est pas valable"));
		assertTrue(seen.contains("[Alice] " + PREFIX + "Le joueur Zed n'est pas en ligne."));
	}

	@Test
	public void listShowsTheOfferedMobNames()
	{
		String seen = run("join Alice op", "Alice /spawners list");
		// The list starts at MinecartMobSpawner and ends at EnderCrystal, the last type with a
		// name, so it shows the range an op may add.
		assertTrue(seen.contains("[Alice] §c MinecartMobSpawner, Creeper, "));
		assertTrue(seen.contains(", Villager, EnderCrystal "));
	}

	@Test
	public void helpAndUnknownSubCommandsShowTheHelp()
	{
		String seen = run("join Alice op", "Alice /spawners help", "Alice /spawners foo Bob", "Alice /spawners foo Bob Pig");
		// Help and both unknown sub-commands, with two and with three arguments, each print the
		// help once; splitting with limit -1 gives one more piece than there are matches, so the
		// count is 3.
		assertEquals(3, seen.split("/spawners removeall <joueur> :", -1).length - 1);
	}

	@Test
	public void removeallTakesAllOfAPlayersSpawners()
	{
		String seen = run("join Alice op", "join Bob", "/spawners add Bob Pig", "Alice /spawners removeall Bob", "Alice /spawners removeall Bob", "Alice /spawners removeall Zed");
		assertTrue(seen.contains("[Alice] " + PREFIX + "Tous les spawners de Bob sont suprimés."));
		assertFalse(YamlConfiguration.loadConfiguration(data).isConfigurationSection("Bob"));
		assertTrue(seen.contains("[Alice] §cErreur, ce joueur n'a aucun spawner(s)."));
		assertTrue(seen.contains("[Alice] " + PREFIX + "Le joueur Zed n'est pas en ligne."));
	}

	@Test
	public void menuShowsEachSpawnerAndIsRefusedWhilePlacing()
	{
		// Bob is no op, so his add stores no spawner and, as the asserts show, opens the menu.
		String seen = run("join Bob", "/spawners add Bob Pig", "Bob /spawners add Bob Creeper");
		assertTrue(seen.contains("[Bob] 0: §2Spawner disponible [§a§oType : Pig, Spawner 1]"));
		// Slots beyond Bob's single spawner are shown as empty, up to slot 26.
		assertTrue(seen.contains("[Bob] 26: §8§oEmplacement de spawner vide."));
		assertNull(spawner("Bob", 2));
		// After the click on slot 0 Bob is placing, so reopening the menu is refused.
		assertTrue(run("Bob click 0", "Bob /spawners").contains("[Bob] §cErreur, veuillez placez votre spawner avant..."));
	}

	@Test
	public void placeSetsTheSpawnerOnTopOfTheClickedBlock()
	{
		String seen = place();
		assertTrue(seen.contains("[Alice] §2Le spawner a étè placer avec succés!"));
		assertTrue(seen.contains("MOB_SPAWNER Pig"));
		ConfigurationSection placed = spawner("Alice", 1);
		// A placed spawner has loc ok and the cell above the clicked block: clicking 3 64 3 gives
		// 3 65 3.
		assertEquals("ok", placed.getString("loc"));
		assertEquals(3, placed.getInt("x"));
		assertEquals(65, placed.getInt("y"));
		assertEquals(3, placed.getInt("z"));
		assertEquals("world", placed.getString("w"));
	}

	@Test
	public void placeIsRefusedOnAnOccupiedCellWhenAlreadyPlacedOrWhenAProtectionCancels()
	{
		place();
		// Cow, as Spawner 2, is aimed at the same block, finds 3 65 3 taken by the Pig and is
		// refused, and the Pig stays.
		String seen = run("/spawners add Alice Cow", "Alice /spawners", "Alice click 1", "Alice left 3 64 3", "block 3 65 3");
		assertTrue(seen.contains(PREFIX + "Erreur, vous ne pouvez pas placer de spawner ici..."));
		assertTrue(seen.contains("MOB_SPAWNER Pig"));
		Player alice = Bukkit.getPlayer("Alice");
		// Putting the already placed Spawner 1 straight into placing makes the plug-in try to set
		// it again, which it refuses.
		Main.getInstance().placing.put(alice, new Spawner(alice, "Spawner 1"));
		seen = run("Alice left 7 64 7", "block 7 65 7");
		assertTrue(seen.contains(PREFIX + "Erreur, ce spawner est déjà placé..."));
		assertFalse(seen.contains("MOB_SPAWNER"));

		// A listener that cancels every BlockPlaceEvent acts as a protection; the spawner must
		// then be neither set nor recorded, and its loc stays null.
		Bukkit.getPluginManager().registerEvents(new Listener()
		{
			@EventHandler
			public void onPlace(BlockPlaceEvent e)
			{
				e.setCancelled(true);
			}
		}, Main.getInstance());
		seen = run("/spawners add Alice Cow", "Alice /spawners", "Alice click 1", "Alice left 9 64 9", "block 9 65 9");
		assertTrue(seen.contains(PREFIX + "Erreur, vous ne pouvez pas placer de spawner ici..."));
		assertFalse(seen.contains("MOB_SPAWNER"));
		assertEquals("null", spawner("Alice", 2).getString("loc"));
	}

	@Test
	public void takeBackRemovesTheClickedSpawnerAndRefusesAnotherBlock()
	{
		place();
		// The menu shows Spawner 1 as unavailable; clicking it starts taking back, the first left
		// click hits 3 64 3, which is not the spawner, and the second hits the spawner.
		String seen = run("Alice /spawners", "Alice click 0", "Alice left 3 64 3", "Alice left 3 65 3", "block 3 65 3");
		assertTrue(seen.contains("[Alice] 0: §cSpawner indisponible [§a§oType : Pig, Spawner 1]"));
		assertTrue(seen.contains(PREFIX + "Erreur, le block cliqué n'est pas un de vos spawners..."));
		assertTrue(seen.contains(PREFIX + "Succés, vous avez bien récuperer votre spawner."));
		assertFalse(seen.contains("MOB_SPAWNER"));
		// Taking back turns the cell to air, sets loc back to null and drops x.
		assertEquals("null", spawner("Alice", 1).getString("loc"));
		assertNull(spawner("Alice", 1).getString("x"));
	}

	@Test
	public void cancelInTheChatEndsTakingBack()
	{
		place();
		// Typing cancel in the chat ends taking back, so the later click on the spawner leaves it
		// in place.
		String seen = run("Alice /spawners", "Alice click 0", "Alice chat cancel", "Alice left 3 65 3", "block 3 65 3");
		assertTrue(seen.contains(PREFIX + "Succés, n'avez plus à cliqué sur le spawner."));
		assertTrue(seen.contains("MOB_SPAWNER Pig"));
	}

	@Test
	public void explosionsSpareSpawners()
	{
		place();
		// An explosion over the spawner is cancelled and prints only that, while one over air
		// passes with no output.
		assertEquals("cancelled", run("explode 3 65 3").trim());
		assertEquals("", run("explode 0 0 0"));
		assertTrue(run("block 3 65 3").contains("MOB_SPAWNER"));
	}

	@Test
	public void breakingASpawnerIsCancelled()
	{
		place();
		String seen = run("Alice break 3 65 3", "block 3 65 3");
		assertTrue(seen.contains("[Alice] " + PREFIX + "Erreur, récupérez votre spawner avec /spawners."));
		assertTrue(seen.contains("cancelled"));
		assertTrue(seen.contains("MOB_SPAWNER"));
		// Breaking a block of air is neither cancelled nor answered with a message.
		assertEquals("", run("Alice break 0 0 0"));
	}
}

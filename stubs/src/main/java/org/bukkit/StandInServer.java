// Stand-in for a Bukkit 1.8 server (the host, a Minecraft server, can't be had here): it makes the world "world", loads
// the plug-in that plugin.yml on the class path names, and plays the players' side from lines on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One action a line:
 * join NAME [op] | [NAME] /COMMAND ARGS... | NAME click SLOT | NAME left|right X Y Z | NAME chat TEXT |
 * NAME break X Y Z | explode X Y Z | block X Y Z
 */
public class StandInServer {
	final World world = new World("world");
	final Map<String, Player> players = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	private final PrintStream out;
	private final CommandSender console;
	private final JavaPlugin plugin;

	public StandInServer(PrintStream out) throws Exception {
		this.out = out;
		console = message -> out.println("[console] " + message);
		Bukkit.server = this;
		plugin = JavaPlugin.load();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.handle(line);
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
	}

	public void handle(String line) {
		String[] w = line.trim().split("\\s+");
		if (w[0].startsWith("/")) {
			command(console, w, 0);
		} else if (w[0].equals("join")) {
			// A join only records the player here; unlike a Bukkit server, no PlayerJoinEvent is
			// fired.
			players.put(w[1], new Player(w[1], w.length > 2 && w[2].equals("op"), world, out));
		} else if (w[0].equals("explode")) {
			List<Block> blocks = new ArrayList<>(Arrays.asList(block(w, 1)));
			// The explosion covers only the one named block, unlike a real explosion, which lists
			// every block in its radius.
			if (!call(new EntityExplodeEvent(blocks))) blocks.forEach(b -> b.setType(Material.AIR));
		} else if (w[0].equals("block")) {
			Block b = block(w, 1);
			BlockState state = b.getState();
			out.println(b.getType() + (state instanceof CreatureSpawner ? " " + ((CreatureSpawner) state).getSpawnedType().getName() : ""));
		} else if (players.containsKey(w[0]) && w.length > 1) {
			player(players.get(w[0]), w);
		} else if (!w[0].isEmpty()) {
			out.println("unknown: " + line);
		}
	}

	private void player(Player p, String[] w) {
		switch (w[1]) {
		case "click":
			if (p.getOpenInventory() == null) out.println("no inventory open");
			else call(new InventoryClickEvent(p.getOpenInventory(), p, p.getOpenInventory().getItem(Integer.parseInt(w[2]))));
			break;
		case "left":
		case "right":
			call(new PlayerInteractEvent(p, w[1].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, block(w, 2)));
			break;
		case "chat":
			String text = String.join(" ", Arrays.copyOfRange(w, 2, w.length));
			if (!call(new AsyncPlayerChatEvent(p, text))) out.println("<" + p.getName() + "> " + text);
			break;
		case "break":
			Block b = block(w, 2);
			if (!call(new BlockBreakEvent(b, p))) b.setType(Material.AIR);
			break;
		default:
			if (w[1].startsWith("/")) command(p, w, 1);
			else out.println("unknown: " + String.join(" ", w));
		}
	}

	private void command(CommandSender sender, String[] w, int at) {
		String label = w[at].substring(1);
		PluginCommand command = plugin.getCommand(label);
		if (command == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
		else command.execute(sender, label, Arrays.copyOfRange(w, at + 1, w.length));
	}

	private Block block(String[] w, int at) {
		return world.getBlockAt(new Location(world, Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2])));
	}

	private boolean call(Event event) {
		pluginManager.callEvent(event);
		// Printing cancelled is this stub's own output; a Bukkit server prints nothing when an
		// event is cancelled.
		if (event.isCancelled()) out.println("cancelled");
		return event.isCancelled();
	}
}

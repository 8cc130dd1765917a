// Stand-in for the Bukkit 1.8 API, which can't be had here (see README.md): only what E-Spawner calls.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A player of the stand-in server: what the player sees is printed as "[NAME] text". */
public class Player implements CommandSender {
	private final String name;
	private final boolean op;
	private final World world;
	private final PrintStream out;
	private final Inventory inventory = new Inventory(36, "container.inventory");
	private Inventory openInventory;

	public Player(String name, boolean op, World world, PrintStream out) {
		this.name = name;
		this.op = op;
		this.world = world;
		this.out = out;
	}

	public String getName() { return name; }
	public boolean isOp() { return op; }
	public World getWorld() { return world; }
	public Inventory getInventory() { return inventory; }
	/**
	 * Null once closed; Bukkit's gives an InventoryView and never null.
	 */
	public Inventory getOpenInventory() { return openInventory; }

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		sendMessage("inventory " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				sendMessage(slot + ": " + item.getItemMeta().getDisplayName() + (item.getItemMeta().getLore() == null ? "" : " " + item.getItemMeta().getLore()));
			}
		}
	}

	public void closeInventory() {
		openInventory = null;
	}
}

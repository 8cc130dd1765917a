// Stand-in for the Bukkit 1.8 API, which can't be had here (see README.md): only what E-Spawner calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** An item; only its meta matters to E-Spawner. */
public class ItemStack {
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
	}

	public ItemStack(Material type, int amount, short damage) {
	}

	/**
	 * Gives the live meta, where Bukkit gives a copy.
	 */
	public ItemMeta getItemMeta() { return meta; }

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}
}

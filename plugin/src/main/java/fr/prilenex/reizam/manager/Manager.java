/*
 * Builds and opens the 27-slot spawner menu for a player from data.yml. Each stored spawner gets
 * one item, green when its loc is "null" and red otherwise, and every remaining slot gets a
 * placeholder glass pane. InventoryClickListener recognises the menu by this exact title.
 */
package fr.prilenex.reizam.manager;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Manager
{
	public static void openSpawnerGUI(Player p)
	{
		File d = new File("plugins//E-Spawner//data.yml");
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(d);
		Inventory inv = Bukkit.createInventory(null, 27, "§6§oSpawner(s) disponible(s).");
		if(yml.isConfigurationSection(p.getName()))
		{
			int ns = yml.getConfigurationSection(p.getName()).getInt("ns");
			// Spawner i goes in slot i - 1, and the i != 27 stop keeps spawners to slots 0 to 25.
			// With ns = 3, slots 0, 1 and 2 hold spawners and the rest get panes.
			for(int i = 1; i <= ns && i != 27; i++)
			{
				String spawner = "Spawner " + i;
				ItemStack s = new ItemStack(Material.MOB_SPAWNER);
				ItemMeta sM = s.getItemMeta();
				// loc is "null" while the spawner is not in the world, so it can be placed. Once
				// placed, it shows as unavailable and can only be taken back.
				if(yml.getConfigurationSection(p.getName()).getConfigurationSection(spawner).getString("loc").equals("null"))
					sM.setDisplayName("§2Spawner disponible");
				else
					sM.setDisplayName("§cSpawner indisponible");
				// The second lore line is the data.yml key, which InventoryClickListener reads
				// back to tell which spawner was clicked.
				sM.setLore(Arrays.asList("§a§oType : " + yml.getConfigurationSection(p.getName()).getConfigurationSection(spawner).getString("SpawnerType"), spawner));
				s.setItemMeta(sM);
				inv.setItem(i - 1, s);
			}
		}
		ItemStack g = new ItemStack(Material.STAINED_GLASS_PANE);
		ItemMeta gM = g.getItemMeta();
		gM.setDisplayName("§8§oEmplacement de spawner vide.");
		g.setItemMeta(gM);
		// Every slot still empty gets the same pane item, so a player without a data.yml section
		// sees 27 panes.
		for(int i = 0; i < 27; i++)
			if(inv.getItem(i) == null)
				inv.setItem(i, g);
		p.openInventory(inv);
	}
}

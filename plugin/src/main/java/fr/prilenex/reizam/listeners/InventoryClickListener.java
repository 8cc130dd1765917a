/*
 * Handles clicks in the spawner menu built by Manager.openSpawnerGUI, which it recognises by
 * title, and turns a click on a spawner entry into a pending action for the player's next block
 * click. It reloads data.yml and rebuilds the red "unavailable" and green "available" items for
 * the clicking player's stored spawners, then compares the clicked item's meta against each. A red
 * match records the player in takingBack and a green match in placing, each with a Spawner built
 * from the item's key lore line. PlayerInteract later consumes those maps. Clicks in the menu are
 * cancelled so items cannot be taken out.
 */
package fr.prilenex.reizam.listeners;

import fr.prilenex.reizam.Main;
import fr.prilenex.reizam.Spawner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryClickListener implements Listener
{
	@EventHandler
	public void onClick(InventoryClickEvent e)
	{
		ArrayList<ItemStack> available = new ArrayList<ItemStack>();
		ArrayList<ItemStack> unavailable = new ArrayList<ItemStack>();
		Inventory inv = e.getInventory();
		Player p = (Player)e.getWhoClicked();

		// Only the menu whose title matches the one Manager.openSpawnerGUI creates is handled
		// here.
		if(inv.getName() == "§6§oSpawner(s) disponible(s).")
		{
			if(inv != p.getInventory())
			{
				e.setCancelled(true);
				File d = new File("plugins//E-Spawner//data.yml");
				YamlConfiguration yml = YamlConfiguration.loadConfiguration(d);
				ItemStack n = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)5);
				ItemMeta nM = n.getItemMeta();
				nM.setLore(Arrays.asList("§8§oTu devras faire clique gauche sur le spawner(s)..."));
				nM.setDisplayName("§2Récuperer tes spawner(s).");
				n.setItemMeta(nM);
				// A player with no section in data.yml gets ns = 0, so both loops build nothing
				// and the click is only cancelled.
				int ns = yml.isConfigurationSection(p.getName()) ? yml.getConfigurationSection(p.getName()).getInt("ns") : 0;
				// The i != 27 stop caps this at 26 entries, as in the menu: with ns = 30, only
				// Spawner 1 to Spawner 26 are built. The second lore line holds the data.yml key,
				// such as "Spawner 3".
				for(int i = 1; i <= ns && i != 27; i++)
				{
					String spawner = "Spawner " + i;
					ItemStack s = new ItemStack(Material.MOB_SPAWNER);
					ItemMeta sM = s.getItemMeta();
					sM.setDisplayName("§cSpawner indisponible");
					sM.setLore(Arrays.asList("§a§oType : " + yml.getConfigurationSection(p.getName()).getConfigurationSection(spawner).getString("SpawnerType"), spawner));
					s.setItemMeta(sM);
					unavailable.add(s);
				}
				for(ItemStack is : unavailable)
				{
					// ItemMeta equality covers display name and lore, so a clicked red item
					// matches only its own entry here, never the green item with the same key.
					if(e.getCurrentItem() != null && is.getItemMeta().equals(e.getCurrentItem().getItemMeta()))
					{
						if(inv.getName() == "§6§oSpawner(s) disponible(s).")
						{
							if(inv != p.getInventory())
							{
								if(e.getCurrentItem() != null)
								{
									p.closeInventory();
									// The Spawner is built from the lore key, so PlayerInteract
									// can find the same data.yml section when the player clicks a
									// block.
									Main.getInstance().takingBack.put(p, new Spawner(p, is.getItemMeta().getLore().get(1)));
									p.sendMessage("§aPour récuperer votre spawner faites un clique sur le spawner voulu. (Tapez cancel dans le chat pour annulée).");
								}
							}
						}
					}
				}
				for(int i = 1; i <= ns && i != 27; i++)
				{
					String spawner = "Spawner " + i;
					ItemStack s = new ItemStack(Material.MOB_SPAWNER);
					ItemMeta sM = s.getItemMeta();
					sM.setDisplayName("§2Spawner disponible");
					sM.setLore(Arrays.asList("§a§oType : " + yml.getConfigurationSection(p.getName()).getConfigurationSection(spawner).getString("SpawnerType"), spawner));
					s.setItemMeta(sM);
					available.add(s);
				}
			
				if(yml.isConfigurationSection(p.getName()))
				{
					for(ItemStack is : available)
					{
						if(e.getCurrentItem() != null && is.getItemMeta().equals(e.getCurrentItem().getItemMeta()))
						{
							if(inv.getName() == "§6§oSpawner(s) disponible(s).")
							{
								if(inv != p.getInventory())
								{
									if(e.getCurrentItem() != null)
									{
										p.closeInventory();
										// The player's next block click in PlayerInteract places
										// this spawner one block above the clicked block.
										Main.getInstance().placing.put(p, new Spawner(p, is.getItemMeta().getLore().get(1)));
										p.sendMessage("§aPour placer votre spawner faites un clique là où vous voulez le placez...");
									}
								}
							}
						}
					}
				}
			}
		}
	}
}

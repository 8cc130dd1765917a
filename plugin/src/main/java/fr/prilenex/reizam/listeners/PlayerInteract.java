/*
 * Carries out the action a player picked in the spawner menu on their next left or right click on
 * a block. A player in placing gets a spawner one block above the clicked block, provided data.yml
 * shows it is not placed yet and a synthetic BlockPlaceEvent is not vetoed. Its position and world
 * are then written to data.yml. A player in takingBack must click the exact block stored for that
 * spawner, which is then removed and marked unplaced in data.yml. Each successful branch removes
 * the player from its map.
 */
package fr.prilenex.reizam.listeners;

import fr.prilenex.reizam.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerInteract implements Listener
{
	@EventHandler
	public void onInteract(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		// placing is checked before takingBack, so a player in both maps is treated only as
		// placing on this click.
		if(Main.getInstance().placing.containsKey(e.getPlayer()))
		{
			// Clicks in the air are ignored and leave the pending action in place.
			if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK) || e.getAction().equals(Action.LEFT_CLICK_BLOCK))
			{
				// The target is the block directly above the clicked one: clicking a block at (10,
				// 64, 5) targets (10, 65, 5).
				Location loc = new Location(p.getWorld(), e.getClickedBlock().getLocation().getBlockX(), e.getClickedBlock().getLocation().getBlockY() + 1, e.getClickedBlock().getLocation().getBlockZ());
				File d = new File("plugins//E-Spawner//data.yml");
				YamlConfiguration yml = YamlConfiguration.loadConfiguration(d);
				// An unplaced spawner has the string "null" under loc, and "ok" once placed. Any
				// other value aborts and drops the pending placement.
				if(!"null".equals(yml.getConfigurationSection(p.getName()).getConfigurationSection(Main.getInstance().placing.get(p).getSpawnerString()).getString("loc")))
				{
					Main.getInstance().placing.remove(p);
					p.sendMessage(Main.getInstance().prefix + "Erreur, ce spawner est déjà placé...");
					e.setCancelled(true);
					return;
				}
				Block target = loc.getBlock();
				BlockState replaced = target.getState();
				// The synthetic BlockPlaceEvent lets other registered listeners cancel the
				// placement or deny building, as if the player had placed a spawner there by hand.
				BlockPlaceEvent place = new BlockPlaceEvent(target, replaced, e.getClickedBlock(), new ItemStack(Material.MOB_SPAWNER), p, true);
				Bukkit.getPluginManager().callEvent(place);
				// The target must also be air. On refusal the player stays in placing and can
				// click another block.
				if(target.getType() != Material.AIR || place.isCancelled() || !place.canBuild())
				{
					p.sendMessage(Main.getInstance().prefix + "Erreur, vous ne pouvez pas placer de spawner ici...");
					e.setCancelled(true);
					return;
				}
				Bukkit.getWorld(p.getWorld().getName()).getBlockAt(loc).setType(Material.MOB_SPAWNER);
				Block b = loc.getBlock();
				CreatureSpawner cs = (CreatureSpawner) b.getState();
				// The spawned type comes from the pending Spawner and is set on the new block's
				// state.
				cs.setSpawnedType(Main.getInstance().placing.get(p).getStringSpawnerType());
				Main.getInstance().placing.get(p).setLocation(loc);
				// The take-back branch reads loc, x, y, z and w later to find this block. loc "ok"
				// also stops a second placement of the same spawner.
				yml.getConfigurationSection(p.getName()).getConfigurationSection(Main.getInstance().placing.get(p).getSpawnerString()).set("loc", "ok");
				yml.getConfigurationSection(p.getName()).getConfigurationSection(Main.getInstance().placing.get(p).getSpawnerString()).set("x", loc.getBlockX());
				yml.getConfigurationSection(p.getName()).getConfigurationSection(Main.getInstance().placing.get(p).getSpawnerString()).set("y", loc.getBlockY());
				yml.getConfigurationSection(p.getName()).getConfigurationSection(Main.getInstance().placing.get(p).getSpawnerString()).set("z", loc.getBlockZ());
				yml.getConfigurationSection(p.getName()).getConfigurationSection(Main.getInstance().placing.get(p).getSpawnerString()).set("w", p.getWorld().getName());
				// A failed save is only printed. The block is already set and the player is still
				// removed from placing below.
				try
				{
					yml.save(d);
				} catch (IOException e1)
				{
					e1.printStackTrace();
				}
				Main.getInstance().placing.remove(p);
				p.sendMessage("§2Le spawner a étè placer avec succés!");
			}
		}
		else if(Main.getInstance().takingBack.containsKey(e.getPlayer()))
		{
			// Same click filter as placement. The takingBack entry stays until the right block is
			// clicked or the player types cancel in chat.
			if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK) || e.getAction().equals(Action.LEFT_CLICK_BLOCK))
			{
				File d = new File("plugins//E-Spawner//data.yml");
				YamlConfiguration yml = YamlConfiguration.loadConfiguration(d);
				int x = yml.getConfigurationSection(p.getName()).getConfigurationSection(Main.getInstance().takingBack.get(p).getSpawnerString()).getInt("x");
				int y = yml.getConfigurationSection(p.getName()).getConfigurationSection(Main.getInstance().takingBack.get(p).getSpawnerString()).getInt("y");
				int z = yml.getConfigurationSection(p.getName()).getConfigurationSection(Main.getInstance().takingBack.get(p).getSpawnerString()).getInt("z");
				World w = Bukkit.getWorld(yml.getConfigurationSection(p.getName()).getConfigurationSection(Main.getInstance().takingBack.get(p).getSpawnerString()).getString("w"));
				// sloc rebuilds the stored block position, and ploc copies the clicked block's
				// world and whole-number coordinates, so Location.equals can compare the two.
				Location sloc = new Location(w, x, y, z);
				Location ploc = new Location(e.getClickedBlock().getLocation().getWorld(), e.getClickedBlock().getLocation().getX(), e.getClickedBlock().getLocation().getY(), e.getClickedBlock().getLocation().getZ());
				Block b = p.getWorld().getBlockAt(sloc);
				// Only a click on the exact stored block in the stored world counts: x, y, z and
				// world must all match.
				if(sloc.equals(ploc))
				{
					b.setType(Material.AIR);
					p.sendMessage(Main.getInstance().prefix + "Succés, vous avez bien récuperer votre spawner.");
					// Resetting loc to "null" makes the menu show this spawner as available again.
					// Setting x, y, z and w to null removes those keys.
					yml.getConfigurationSection(p.getName()).getConfigurationSection(Main.getInstance().takingBack.get(p).getSpawnerString()).set("loc", "null");
					yml.getConfigurationSection(p.getName()).getConfigurationSection(Main.getInstance().takingBack.get(p).getSpawnerString()).set("x", null);
					yml.getConfigurationSection(p.getName()).getConfigurationSection(Main.getInstance().takingBack.get(p).getSpawnerString()).set("y", null);
					yml.getConfigurationSection(p.getName()).getConfigurationSection(Main.getInstance().takingBack.get(p).getSpawnerString()).set("z", null);
					yml.getConfigurationSection(p.getName()).getConfigurationSection(Main.getInstance().takingBack.get(p).getSpawnerString()).set("w", null);
					try
					{
						yml.save(d);
					} catch (IOException e1)
					{
						e1.printStackTrace();
					}
					Main.getInstance().takingBack.remove(p);
				}
				else
				{
					// A wrong block is rejected and the interaction cancelled, but the player
					// stays in takingBack and can try again.
					p.sendMessage(Main.getInstance().prefix + "Erreur, le block cliqué n'est pas un de vos spawners...");
					e.setCancelled(true);
				}
			}
		}
	}
}

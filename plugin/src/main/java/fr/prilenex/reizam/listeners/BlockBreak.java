/*
 * Stops any player from breaking a mob spawner block: the break is cancelled and the player is
 * told to take the spawner back with /spawners.
 */
package fr.prilenex.reizam.listeners;

import fr.prilenex.reizam.Main;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener
{
	@EventHandler
	public void onBreak(BlockBreakEvent e)
	{
		if(e.getBlock().getType() == Material.MOB_SPAWNER)
		{
			e.setCancelled(true);
			e.getPlayer().sendMessage(Main.getInstance().prefix + "Erreur, récupérez votre spawner avec /spawners.");
		}
	}
}

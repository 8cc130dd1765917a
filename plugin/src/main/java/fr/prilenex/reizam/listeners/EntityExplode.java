/*
 * Cancels an entity explosion outright when any block in its destroy list is a MOB_SPAWNER, so
 * that explosion breaks no blocks at all instead of only sparing the spawner.
 */
package fr.prilenex.reizam.listeners;

import java.util.Iterator;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class EntityExplode implements Listener {
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent e) {
		if (e.blockList().isEmpty())
			return ;
		for (Block b : e.blockList()) {
			if (b.getType() == Material.MOB_SPAWNER) {
				e.setCancelled(true);
				break; } } } }

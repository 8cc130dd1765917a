/*
 * Lets a player abort a pending spawner take-back by sending exactly "cancel" in chat. The message
 * is cancelled and the player's takingBack entry is removed, so later block clicks no longer try
 * to retrieve a spawner.
 */
package fr.prilenex.reizam.listeners;

import fr.prilenex.reizam.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncPlayerChat implements Listener
{
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e)
	{
		Player p = e.getPlayer();
		if(e.getMessage().equals("cancel") && Main.getInstance().takingBack.containsKey(p))
		{
			e.setCancelled(true);
			Main.getInstance().takingBack.remove(p);
			p.sendMessage(Main.getInstance().prefix + "Succés, n'avez plus à cliqué sur le spawner.");
		}
	}
}

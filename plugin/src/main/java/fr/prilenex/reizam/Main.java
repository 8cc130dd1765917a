/*
 * Bootstraps the spawner plugin on enable and holds the state that the command and listeners
 * share. It first stores itself in a static field so other classes can reach it through
 * getInstance. Then it binds the "spawners" command and five event listeners, and finally makes
 * sure config.yml and data.yml exist and loads the chat prefix. The placing and takingBack maps
 * hold a pending Spawner per player, and SpawnersCommand will not open the spawner GUI while the
 * player is in either map.
 */
package fr.prilenex.reizam;

import fr.prilenex.reizam.commands.SpawnersCommand;
import fr.prilenex.reizam.listeners.AsyncPlayerChat;
import fr.prilenex.reizam.listeners.BlockBreak;
import fr.prilenex.reizam.listeners.EntityExplode;
import fr.prilenex.reizam.listeners.InventoryClickListener;
import fr.prilenex.reizam.listeners.PlayerInteract;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
    /**
     * Keyed by Player objects, so an entry stays until it is explicitly removed.
     */
    public HashMap<Player, Spawner> placing = new HashMap<Player, Spawner>();
    public HashMap<Player, Spawner> takingBack = new HashMap<Player, Spawner>();
    /**
     * Stays null until defaultConfigSave runs at the end of onEnable.
     */
    public String prefix = null;
    
    /**
     * Package-private and set only in onEnable, so getInstance returns null before the plugin is
     * enabled.
     */
    static Main instance;
    
    public static Main getInstance() {
        return instance;
    }
    
    @Override
    public void onEnable() {
        instance = this;
        getCommand("spawners").setExecutor(new SpawnersCommand());
        Bukkit.getPluginManager().registerEvents(new InventoryClickListener(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerInteract(), this);
        Bukkit.getPluginManager().registerEvents(new AsyncPlayerChat(), this);
        Bukkit.getPluginManager().registerEvents(new BlockBreak(), this);
        Bukkit.getPluginManager().registerEvents(new EntityExplode(), this);
        // Runs after registration, so prefix is filled in before any command or event can be
        // handled.
        defaultConfigSave();
    }
    
    
    public void defaultConfigSave() {
        	File f = new File("plugins//E-Spawner//config.yml");
	        // Both branches turn '&' into '§' so the prefix can use colour codes; for example
	        // "&6Spawners " becomes "§6Spawners ".
	        if(f.exists()){
	            prefix = getConfig().getString("prefix").replace('&', '§');
	        }else{
	            // saveDefaultConfig writes the bundled config.yml only when the file is missing,
	            // so an existing prefix is never overwritten.
	            saveDefaultConfig();
	            prefix = getConfig().getString("prefix").replace('&', '§');
	        }
	        // data.yml is created empty so that every later loadConfiguration call in the plugin
	        // reads an existing file.
	        File d = new File("plugins//E-Spawner//data.yml");
	        if(!d.exists()){
	            try {
	                d.createNewFile();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
    }
}

/*
 * Represents one spawner granted to a player and reads or writes its entry in
 * plugins/E-Spawner/data.yml. The (Player, EntityType) constructor is for creating a new entry
 * through addSpawner. The (Player, String) constructor names an existing "Spawner N" section,
 * which setLocation and getStringSpawnerType use. In the file each player name has a section
 * holding the counter "ns" and the subsections "Spawner 1", "Spawner 2" and so on, each with a
 * SpawnerType value. Every method reloads the file and saves its changes, so no YAML state is held
 * between calls.
 */
package fr.prilenex.reizam;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class Spawner {
    /**
     * e is set only by the first constructor and s only by the second, so each instance leaves the
     * other field null.
     */
    private Player p;
    private EntityType e;
    private Location l;
    private String s;

    public Spawner(Player pl,EntityType et){
        this.p = pl;
        this.e = et;
    }
    public Spawner(Player pl,String ss){
        this.p = pl;
        this.s = ss;
    }
    public Location getSpawnerLocation(){
        return this.l;
    }
    /**
     * Needs the player's section and the section named s to exist, because getConfigurationSection
     * returns null for a missing path. It writes the Location under the key "location".
     */
    public void setLocation(Location loc){
        this.l = loc;
        File d = new File("plugins//E-Spawner//data.yml");
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(d);
        yml.getConfigurationSection(this.p.getName()).getConfigurationSection(s).set("location", loc);
        try {
            yml.save(d);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * The counter gives the new index: a player with ns 2 is raised to 3 and gets "Spawner 3". A
     * player with no section starts at ns 1 with "Spawner 1".
     */
    public void addSpawner(){
        File d = new File("plugins//E-Spawner//data.yml");
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(d);
        if(yml.isConfigurationSection(p.getName())){
            // getInt returns 0 when ns is absent, so a section without the counter gets "Spawner
            // 1".
            int ns = yml.getConfigurationSection(p.getName()).getInt("ns");
            yml.getConfigurationSection(p.getName()).set("ns",ns + 1);
            try {
                yml.save(d);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ns = yml.getConfigurationSection(p.getName()).getInt("ns");
            // Stores the entity type's name as a string, which getStringSpawnerType later turns
            // back into an EntityType with fromName.
            yml.getConfigurationSection(p.getName()).createSection("Spawner " + ns).set("SpawnerType",this.e.getName());
            try {
                yml.save(d);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // loc is stored as the literal string "null", not removed.
            yml.getConfigurationSection(p.getName()).getConfigurationSection("Spawner " + ns).set("loc","null");
            try {
                yml.save(d);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The confirmation goes to the spawner's owner, not to whoever issued the command.
            p.sendMessage(Main.getInstance().prefix + "Spawner ajouté avec succés!");
        }else{
            yml.createSection(p.getName()).set("ns",1);
            try {
                yml.save(d);
            } catch (IOException e) {
                e.printStackTrace();
            }
            yml.getConfigurationSection(p.getName()).createSection("Spawner 1").set("SpawnerType",this.e.getName());
            try {
                yml.save(d);
            } catch (IOException e) {
                e.printStackTrace();
            }
            yml.getConfigurationSection(p.getName()).getConfigurationSection("Spawner 1").set("loc","null");
            try {
                yml.save(d);
            } catch (IOException e) {
                e.printStackTrace();
            }
            p.sendMessage(Main.getInstance().prefix + "Spawner ajouté avec succés!");
        }
    }
    public EntityType getSpawnerType(){
        return this.e;
    }
    public String getSpawnerString(){
        return s;
    }
    /**
     * Needs s to be set (string constructor) and the section to exist. EntityType.fromName returns
     * null when the stored name matches no type.
     */
    public EntityType getStringSpawnerType(){
        File d = new File("plugins//E-Spawner//data.yml");
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(d);
        return EntityType.fromName(yml.getConfigurationSection(p.getName()).getConfigurationSection(s).getString("SpawnerType"));
    }
    public Player getOwner(){
        return p;
    }
}

/*
 * Handles /spawners for three kinds of sender: console, operators and other players. The console
 * can only run "add <player> <type>", which accepts any EntityType whose name matches. Operators
 * pick a subcommand by argument count: three arguments for add, two for removeall, one for list or
 * help. Any other count opens the spawner GUI. Non-operators always go to the GUI route, whatever
 * their arguments. Only a successful add returns true; every other path returns false, and Bukkit
 * then replies with the command's configured usage text, if any.
 */
package fr.prilenex.reizam.commands;

import fr.prilenex.reizam.Main;
import fr.prilenex.reizam.Spawner;
import fr.prilenex.reizam.manager.Manager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class SpawnersCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console add takes no type filter. A console failure sends its message, then falls
        // through to the sender check below and returns false.
        if(!(sender instanceof Player) && (args.length == 3 && args[0].equalsIgnoreCase("add"))){
            Player t = Bukkit.getPlayer(args[1]);
            if(t != null) {
                for(EntityType e : EntityType.values()){
                    // getName is null for some types; equalsIgnoreCase(null) is false, so those
                    // types can never be chosen.
                    if(args[2].equalsIgnoreCase(e.getName())){
                        Spawner s = new Spawner(t,e);
                        s.addSpawner();
                        return true;
                    }
                }
                sender.sendMessage(Main.getInstance().prefix + "Le type de spawner spécifié n'est pas valable (/spawners list pour voir les spawners disponible)");
            }else {
                sender.sendMessage(Main.getInstance().prefix + "Le joueur " + args[1] + " n'est pas en ligne.");
            }
        }
        if(!(sender instanceof Player)){
            return false;
        }
        Player p = (Player) sender;
        // Non-operators skip straight to the GUI branch at the end and their arguments are
        // ignored.
        if(p.isOp()){
            // Three arguments whose first is not "add" show the help text instead.
            if(args.length == 3){
                if(args[0].equalsIgnoreCase("add")){
                    // Bukkit.getPlayer only finds online players, so spawners can be granted only
                    // to someone who is connected.
                    Player t = Bukkit.getPlayer(args[1]);
                    if(t != null) {
                        // Collects names starting from the 25th value of EntityType.values(): nb
                        // counts 0, 1, …, so index 23 is skipped and index 24 is the first kept.
                        // Null names are dropped. The list command builds the same list, so list
                        // and add agree on which types are valid.
                        ArrayList<String> names = new ArrayList<String>();
                        int nb = 0;
                        for(EntityType e : EntityType.values()){
                            if (nb > 23){
                                if(e.getName() != null){
                                    names.add(e.getName());
                                }
                            }
                            nb++;
                        }
                        for(String name : names){
                            if(args[2].equalsIgnoreCase(name)) {
                                // fromName maps the matched name back to its EntityType, and
                                // addSpawner writes the new entry and messages the target.
                                Spawner s = new Spawner(t, EntityType.fromName(name));
                                s.addSpawner();
                                return true;
                            }
                        }
                        p.sendMessage(Main.getInstance().prefix + "Le type de spawner spécifié n'est pas valable (/spawners list pour voir les spawners disponible)");
                    }else {
                        p.sendMessage(Main.getInstance().prefix + "Le joueur " + args[1] + " n'est pas en ligne.");
                    }
                }else{
                	 p.sendMessage("§m§6-----------------------------------");
                     p.sendMessage("§6§l" + Main.getInstance().prefix + ":");
                     p.sendMessage("§6§o/spawners add <joueur> <type> :" + "§c§o Ajoutez un spawner à un joueur.");
                     p.sendMessage("§6§o/spawners list :" + "§c§o Voir tous les types de spawners.");
                     p.sendMessage("§6§o/spawners removeall <joueur> :" + "§c§o Suprimer tous les spawners d'un joueur");
                     p.sendMessage("§m§6-----------------------------------");
                }
            }else if(args.length == 2){
                if(args[0].equalsIgnoreCase("removeall")){
                    Player t = Bukkit.getPlayer(args[1]);
                    if(t != null) {
                        File d = new File("plugins//E-Spawner//data.yml");
                        YamlConfiguration yml = YamlConfiguration.loadConfiguration(d);
                        // Deletes the target's whole section, including ns and every "Spawner N"
                        // entry, so that player's next add starts again at "Spawner 1".
                        if(yml.isConfigurationSection(t.getName())){
                            yml.set(t.getName(),null);
                            try {
                                yml.save(d);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            p.sendMessage(Main.getInstance().prefix + "Tous les spawners de " + args[1] + " sont suprimés.");
                        }else{
                            p.sendMessage("§cErreur, ce joueur n'a aucun spawner(s).");
                        }
                    }else {
                        p.sendMessage(Main.getInstance().prefix + "Le joueur " + args[1] + " n'est pas en ligne.");
                    }
                }else{
                	p.sendMessage("§m§6-----------------------------------");
                    p.sendMessage("§6§l" + Main.getInstance().prefix + ":");
                    p.sendMessage("§6§o/spawners add <joueur> <type> :" + "§c§o Ajoutez un spawner à un joueur.");
                    p.sendMessage("§6§o/spawners list :" + "§c§o Voir tous les types de spawners.");
                    p.sendMessage("§6§o/spawners removeall <joueur> :" + "§c§o Suprimer tous les spawners d'un joueur");
                    p.sendMessage("§m§6-----------------------------------");
                }
            }else if(args.length == 1){
                if(args[0].equalsIgnoreCase("list")){
                    ArrayList<String> s = new ArrayList<String>();
                    int nb = 0;
                    for(EntityType e : EntityType.values()){
                        if (nb > 23){
                            if(e.getName() != null){
                                s.add(e.getName());
                            }
                        }
                        nb++;
                    }
                    // List.toString yields "[A, B]", and both brackets are swapped for spaces,
                    // giving " A, B ".
                    p.sendMessage("§c" + s.toString().replace('[',' ').replace(']',' '));
                }else if(args[0].equalsIgnoreCase("help")){
                    p.sendMessage("§m§6-----------------------------------");
                    p.sendMessage("§6§l" + Main.getInstance().prefix + ":");
                    p.sendMessage("§6§o/spawners add <joueur> <type> :" + "§c§o Ajoutez un spawner à un joueur.");
                    p.sendMessage("§6§o/spawners list :" + "§c§o Voir tous les types de spawners.");
                    p.sendMessage("§6§o/spawners removeall <joueur> :" + "§c§o Suprimer tous les spawners d'un joueur");
                    p.sendMessage("§m§6-----------------------------------");
                }
            }else{
                // A player with a pending placement or take-back in either shared map is refused
                // so that a second GUI session is not started.
                if(Main.getInstance().placing.containsKey(p) || Main.getInstance().takingBack.containsKey(p)) {
                	p.sendMessage("§cErreur, veuillez placez votre spawner avant...");
                }else{
                    Manager.openSpawnerGUI(p);
                }
            }
        }else {
            if (Main.getInstance().placing.containsKey(p) || Main.getInstance().takingBack.containsKey(p)) {
            	p.sendMessage("§cErreur, veuillez placez votre spawner avant...");
            } else {
                Manager.openSpawnerGUI(p);
            }
        }
        return false;
    }
}

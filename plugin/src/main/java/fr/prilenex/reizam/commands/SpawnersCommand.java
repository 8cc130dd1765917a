/*
 * Handles the /spawners command. A console sender can only grant a spawner with add. An operator
 * gets add, trade, removeall, list and help, chosen by argument count. Other players, and an
 * operator giving no argument or more than three, open the spawner GUI through Manager. Spawner
 * data lives in plugins/E-Spawner/data.yml, with one section per player name holding an ns count
 * and numbered "Spawner i" slots. The GUI and trade are refused while the player is a key in
 * Main's placing or takingBack maps, which PlayerInteract clears once a click completes the
 * pending action.
 */
package fr.prilenex.reizam.commands;

import fr.prilenex.reizam.Main;
import fr.prilenex.reizam.Spawner;
import fr.prilenex.reizam.manager.Manager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class SpawnersCommand implements CommandExecutor {


    /**
     * Only a completed add or trade returns true. Every other path returns false, which Bukkit
     * treats as a failed command and may answer with the command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // This console-only grant matches any EntityType name, not only those past the first 24.
        // When no type or player is found, it falls through to the player check below, which
        // returns false.
        if(!(sender instanceof Player) && args.length == 3 && args[0].equalsIgnoreCase("add")){

            Player target = Bukkit.getPlayer(args[1]);

            if(target != null) {
                for(EntityType type : EntityType.values()) {
                    // Types whose getName() is null never match, because equalsIgnoreCase returns
                    // false for a null argument.
                    if(args[2].equalsIgnoreCase(type.getName())) {
                        Spawner spawner = new Spawner(target, type);
                        spawner.addSpawner();
                        return true;
                    }
                }

                sender.sendMessage(Main.getInstance().prefix+"Le type de spawner spécifié n'est pas valable (/spawners list pour voir les spawners disponible)");
            }
            else {
                sender.sendMessage(Main.getInstance().prefix+"Le joueur "+args[1]+" n'est pas en ligne.");
            }
        }

        // Any console command other than a successful add ends here.
        if(!(sender instanceof Player)){
            return false;
        }

        Player p = (Player) sender;

        if(p.isOp()){
            // Argument count selects the subcommand group: three for add and trade, two for
            // removeall, one for list and help, and any other count for the GUI.
            if(args.length == 3){
                if(args[0].equalsIgnoreCase("add")){
                    Player target = Bukkit.getPlayer(args[1]);
                    if(target != null){
                        ArrayList<String> names = new ArrayList<String>();
                        int index = 0;
                        // only the entity types after the first 24 are offered
                        for(EntityType type : EntityType.values()){
                            if(index > 23){
                                // Constants past the cut-off that have no name are dropped, so
                                // every entry can be compared and passed to EntityType.fromName.
                                if(type.getName() != null) {
                                    names.add(type.getName());
                                }
                            }
                            index++;
                        }

                        for(String name : names){
                            if(args[2].equalsIgnoreCase(name)){
                                // The names come from getName(), so fromName maps each one back to
                                // its constant.
                                Spawner spawner = new Spawner(target, EntityType.fromName(name));
                                spawner.addSpawner();
                                return true;
                            }
                        }

                        p.sendMessage(Main.getInstance().prefix+"Le type de spawner spécifié n'est pas valable (/spawners list pour voir les spawners disponible)");
                    }else p.sendMessage(Main.getInstance().prefix+"Le joueur "+args[1]+" n'est pas en ligne.");

                }else if(args[0].equalsIgnoreCase("trade")){
                    Player target = Bukkit.getPlayer(args[1]);

                    // The path is relative to the server's working directory, and java.io.File
                    // collapses the doubled separators.
                    File dataFile = new File("plugins//E-Spawner//data.yml");
                    YamlConfiguration yml = YamlConfiguration.loadConfiguration(dataFile);

                    // The sender's own section is checked before the target, so a sender with no
                    // data gets this message even when the target is offline.
                    if(yml.getConfigurationSection(p.getName()) != null){


                        if(target != null){
                            ArrayList<String> names = new ArrayList<String>();
                            int index = 0;
                            for(EntityType type : EntityType.values()){
                                if(index > 23){
                                    if(type.getName() != null) {
                                        names.add(type.getName());
                                    }
                                }
                                index++;
                            }

                            for(String name : names){
                                if(args[2].equalsIgnoreCase(name)){
                                    // the sender gives one of his spawners of that type that is not placed: the last one takes its number,
                                    // so not while a spawner of his is being placed or taken back by its number
                                    if(Main.getInstance().placing.containsKey(p) || Main.getInstance().takingBack.containsKey(p)){
                                        p.sendMessage(ChatColor.RED+"Erreur, veuillez placez votre spawner avant...");
                                        return false;
                                    }
                                    ConfigurationSection own = yml.getConfigurationSection(p.getName());
                                    // ns is the number of slots, numbered from Spawner 1 to
                                    // Spawner ns.
                                    int ns = own.getInt("ns");
                                    for(int i = 1; i <= ns; i++){
                                        // A slot qualifies when its type matches and its loc is
                                        // the string "null", which PlayerInteract writes when a
                                        // spawner is taken back; a placed spawner holds "ok".
                                        if(name.equals(own.getConfigurationSection("Spawner "+i).getString("SpawnerType")) && "null".equals(own.getConfigurationSection("Spawner "+i).getString("loc"))){
                                            // Removal by swap copies the last slot into slot i,
                                            // then deletes the last slot and lowers ns. With ns =
                                            // 3 and a match at i = 1, Spawner 3 moves to Spawner 1
                                            // and ns becomes 2. When i equals ns, the slot is
                                            // simply removed.
                                            own.set("Spawner "+i, own.getConfigurationSection("Spawner "+ns));
                                            own.set("Spawner "+ns, null);
                                            own.set("ns", ns-1);
                                            try {
                                                // The sender's slot is saved before the target's
                                                // spawner is created; if the save fails, the trace
                                                // is printed and the grant still happens.
                                                yml.save(dataFile);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            new Spawner(target, EntityType.fromName(name)).addSpawner();
                                            return true;
                                        }
                                    }
                                    // Reached when the type is valid but every matching slot is
                                    // placed, or no slot of that type exists.
                                    p.sendMessage(Main.getInstance().prefix+"Vous n'avez pas de spawner "+name+" disponible.");
                                    return false;
                                }
                            }
                            p.sendMessage(Main.getInstance().prefix+"Le type de spawner spécifié n'est pas valable (/spawners list pour voir les spawners disponible)");

                        }else p.sendMessage(Main.getInstance().prefix+"Le joueur "+args[1]+" n'est pas en ligne.");
                    }else p.sendMessage(Main.getInstance().prefix+"Vous n'avez pas de spawner(s).");

                }else {
                    // Three arguments with an unknown subcommand print the help block.
                    p.sendMessage(ChatColor.STRIKETHROUGH+""+ChatColor.GOLD+"-----------------------------------");
                    p.sendMessage(ChatColor.GOLD+""+ChatColor.ITALIC+"/spawners add <joueur> <type> :"+ChatColor.RED+""+ChatColor.ITALIC+" Ajoutez un spawner à un joueur.");
                    p.sendMessage(ChatColor.GOLD+""+ChatColor.ITALIC+"/spawners list :"+ChatColor.RED+""+ChatColor.ITALIC+" Voir tous les types de spawners.");
                    p.sendMessage(ChatColor.GOLD+""+ChatColor.ITALIC+"/spawners removeall <joueur> :"+ChatColor.RED+""+ChatColor.ITALIC+" Suprimer tous les spawners d'un joueur");
                    p.sendMessage(ChatColor.STRIKETHROUGH+""+ChatColor.GOLD+"-----------------------------------");
                }
            }else if(args.length == 2){
                if(args[0].equalsIgnoreCase("removeall")){
                    Player target = Bukkit.getPlayer(args[1]);
                    if(target != null) {
                        File dataFile = new File("plugins//E-Spawner//data.yml");
                        YamlConfiguration yml = YamlConfiguration.loadConfiguration(dataFile);
                        if(yml.isConfigurationSection(target.getName())){

                            // Dropping the section removes ns and every slot at once. Blocks
                            // already placed in the world are left standing.
                            yml.set(target.getName(), null);

                            try {
                                yml.save(dataFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            p.sendMessage(Main.getInstance().prefix+"Tous les spawners de "+args[1]+" sont suprimés.");


                        }else p.sendMessage(ChatColor.RED+"Erreur, ce joueur n'a aucun spawner(s).");
                    }else p.sendMessage(Main.getInstance().prefix+"Le joueur "+args[1]+" n'est pas en ligne.");
                }else {
                    p.sendMessage(ChatColor.STRIKETHROUGH+""+ChatColor.GOLD+"-----------------------------------");
                    p.sendMessage(ChatColor.GOLD+""+ChatColor.ITALIC+"/spawners add <joueur> <type> :"+ChatColor.RED+""+ChatColor.ITALIC+" Ajoutez un spawner à un joueur.");
                    p.sendMessage(ChatColor.GOLD+""+ChatColor.ITALIC+"/spawners list :"+ChatColor.RED+""+ChatColor.ITALIC+" Voir tous les types de spawners.");
                    p.sendMessage(ChatColor.GOLD+""+ChatColor.ITALIC+"/spawners removeall <joueur> :"+ChatColor.RED+""+ChatColor.ITALIC+" Suprimer tous les spawners d'un joueur");
                    p.sendMessage(ChatColor.STRIKETHROUGH+""+ChatColor.GOLD+"-----------------------------------");
                }
            }else if(args.length == 1){
                if(args[0].equalsIgnoreCase("list")){
                    ArrayList<String> spawnerNames = new ArrayList<String>();
                    int index = 0;
                    for(EntityType type : EntityType.values()){
                        if(index > 23){
                            if(type.getName() != null) {
                                spawnerNames.add(type.getName());
                            }
                        }
                        index++;
                    }
                    // toString() brackets become spaces, so [A, B] prints as " A, B ".
                    p.sendMessage(ChatColor.RED+""+spawnerNames.toString().replace('[', ' ').replace(']', ' '));
                    return false;
                }else if(args[0].equalsIgnoreCase("help")){
                    p.sendMessage(ChatColor.STRIKETHROUGH+""+ChatColor.GOLD+"-----------------------------------");
                    p.sendMessage(ChatColor.GOLD+""+ChatColor.ITALIC+"/spawners add <joueur> <type> :"+ChatColor.RED+""+ChatColor.ITALIC+" Ajoutez un spawner à un joueur.");
                    p.sendMessage(ChatColor.GOLD+""+ChatColor.ITALIC+"/spawners list :"+ChatColor.RED+""+ChatColor.ITALIC+" Voir tous les types de spawners.");
                    p.sendMessage(ChatColor.GOLD+""+ChatColor.ITALIC+"/spawners removeall <joueur> :"+ChatColor.RED+""+ChatColor.ITALIC+" Suprimer tous les spawners d'un joueur");
                    p.sendMessage(ChatColor.STRIKETHROUGH+""+ChatColor.GOLD+"-----------------------------------");
                }
            }
            else{
                // Reached with no arguments or with more than three.
                if(!Main.getInstance().placing.containsKey(p) && !Main.getInstance().takingBack.containsKey(p)){

                    Manager.openSpawnerGUI(p);
                }else{
                    p.sendMessage(ChatColor.RED+"Erreur, veuillez placez votre spawner avant...");
                }
            }
        }
        else{
            // A non-operator opens the GUI whatever the arguments, under the same pending-action
            // guard.
            if(!Main.getInstance().placing.containsKey(p) && !Main.getInstance().takingBack.containsKey(p)){

                Manager.openSpawnerGUI(p);
            }else{
                p.sendMessage(ChatColor.RED+"Erreur, veuillez placez votre spawner avant...");
            }
        }
        return false;
    }
}

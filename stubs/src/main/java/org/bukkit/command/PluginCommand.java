// Stand-in for the Bukkit 1.8 API, which can't be had here (see README.md): only what E-Spawner calls.
package org.bukkit.command;

/** A command that plugin.yml declares; as on a server, a false answer of its executor shows the usage. */
public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		this.usage = usage == null ? "/" + name : usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		// Bukkit first tests the command's permission. This stub does not.
		if (!executor.onCommand(sender, this, label, args) && !usage.isEmpty()) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}

// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class PluginCommand extends Command {
	private final String usage, permission;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, String permission) {
		super(name);
		this.usage = usage;
		this.permission = permission;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Refuses a sender without the permission; shows the usage when the executor returns false. */
	public void execute(CommandSender sender, String label, String[] args) {
		if (permission != null && !sender.hasPermission(permission)) {
			sender.sendMessage(ChatColor.RED + "You lack the permission to run this command.");
		} else if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}

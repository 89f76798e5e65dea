/*
 * Handles the getuuid command: the one argument is looked up, ignoring case, among the names
 * recorded at join, and the sender sees the UUID found or an error when that name never joined.
 */
package garvovan.advertisements.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import garvovan.advertisements.listeners.PlayerJoin;

public class GetUUID implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String [] args) {
		if (cmd.getName().equalsIgnoreCase("getuuid")) {
			if (args.length == 1) {
				// If several UUIDs were recorded with this name, getUUID returns the first in the
				// players file's key order.
				String uuid = PlayerJoin.getUUID(args[0]);
				
				if (uuid != null) {
					sender.sendMessage(ChatColor.GOLD + "UUID of " + args[0] + ": " + ChatColor.YELLOW + uuid);
				} else {
					sender.sendMessage(ChatColor.DARK_RED + "Could not find requested UUID.");
				}
				
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "Invalid number of arguments.");
			}
		}
		
		return false;
	}
}

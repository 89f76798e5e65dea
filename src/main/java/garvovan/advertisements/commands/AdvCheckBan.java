/*
 * Handles the advcheckban command. The one argument, a player name, is turned into a UUID by
 * searching the names recorded as players joined, and the sender is told whether Main lists that
 * UUID as banned from creating ads.
 */
package garvovan.advertisements.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import garvovan.advertisements.listeners.PlayerJoin;
import garvovan.advertisements.main.Main;

public class AdvCheckBan implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String [] args) {
		if (cmd.getName().equalsIgnoreCase("advcheckban")) {
			if (args.length == 1) {
				// Matching ignores case, so "bob" finds the UUID recorded for Bob, and a name that
				// never joined gives null.
				String uuid = PlayerJoin.getUUID(args[0]);
				
				if (uuid != null) {
					if (Main.isBanned(uuid)) {
						sender.sendMessage(ChatColor.RED + args[0] + ChatColor.DARK_RED + " is banned from creating ads.");
					} else {
						sender.sendMessage(ChatColor.RED + args[0] + ChatColor.GOLD + " is not banned from creating ads.");
					}
				} else {
					sender.sendMessage(ChatColor.DARK_RED + "Could not find requested UUID.");
				}
				
				return true;
			} else {
				// Falls through to false, which makes Bukkit also send the command's usage line
				// after this message.
				sender.sendMessage(ChatColor.DARK_RED + "Invalid number of arguments.");
			}
		}
		
		return false;
	}
}

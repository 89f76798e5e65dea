/*
 * Handles the advban command: it resolves the single player-name argument to a UUID through
 * PlayerJoin.getUUID and appends that UUID to Main's shared ban list, which Advertise checks
 * before letting a player post.
 */
package garvovan.advertisements.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import garvovan.advertisements.listeners.PlayerJoin;
import garvovan.advertisements.main.Main;

public class AdvBan implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String [] args) {
		if (cmd.getName().equalsIgnoreCase("advban")) {
			if (args.length == 1) {
				String uuid = PlayerJoin.getUUID(args[0]);
				
				if (uuid != null) {
					// Checking first keeps the stored ban list free of duplicate entries, since
					// addToBanList appends without looking.
					if (!Main.isBanned(uuid)) {
						Main.addToBanList(uuid);
						sender.sendMessage(ChatColor.RED + args[0] + ChatColor.DARK_RED + " was banned from creating ads.");
						sender.sendMessage(ChatColor.RED + "" + ChatColor.ITALIC + "Note: this does NOT remove the current ad, if any.");
					} else {
						sender.sendMessage(ChatColor.DARK_RED + "This player is already banned.");
					}
				} else {
					sender.sendMessage(ChatColor.DARK_RED + "Could not find requested UUID.");
				}
				
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "Invalid number of arguments.");
			}
		}
		
		// Returning false, as on a wrong argument count, lets Bukkit show the command's usage
		// text.
		return false;
	}
}

/*
 * Handles the advunban command, the counterpart of advban: it maps the one name argument to a UUID
 * via PlayerJoin.getUUID and, if that UUID is listed, removes it from Main's ban list.
 */
package garvovan.advertisements.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import garvovan.advertisements.listeners.PlayerJoin;
import garvovan.advertisements.main.Main;

public class AdvUnban implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String [] args) {
		if (cmd.getName().equalsIgnoreCase("advunban")) {
			if (args.length == 1) {
				String uuid = PlayerJoin.getUUID(args[0]);
				
				if (uuid != null) {
					// removeFromBanList drops only the first matching entry, so this check and
					// advban's duplicate check together mean one removal is enough.
					if (Main.isBanned(uuid)) {
						Main.removeFromBanList(uuid);
						sender.sendMessage(ChatColor.RED + args[0] + ChatColor.DARK_RED + " is no longer banned from creating ads.");
					} else {
						sender.sendMessage(ChatColor.DARK_RED + "This player is not banned.");
					}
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

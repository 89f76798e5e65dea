/*
 * Handles the advremove command, which deletes another player's advertisement. The name is
 * resolved to a UUID from the join records, and the entry under advertisements.<uuid> is cleared
 * only when one exists, so the sender is told whether anything was removed.
 */
package garvovan.advertisements.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import garvovan.advertisements.listeners.PlayerJoin;
import garvovan.advertisements.main.Main;

public class AdvRemove implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String [] args) {
		if (cmd.getName().equalsIgnoreCase("advremove")) {
			if (args.length == 1) {
				// The replies echo the name as typed, so "/advremove bob" reports removing the
				// advertisement of bob although the player joined as Bob.
				String uuid = PlayerJoin.getUUID(args[0]);
				
				if (uuid != null) {
					// Clearing the UUID key removes message and category together.
					if (Main.advertisements.config.get("advertisements." + uuid) != null) {
						Main.advertisements.set("advertisements." + uuid, null);
						sender.sendMessage(ChatColor.GOLD + "Successfully removed the advertisement of " + args[0] + ".");
					} else {
						sender.sendMessage(ChatColor.DARK_RED + "This player does not have an advertisement running currently.");
					}
				} else {
					sender.sendMessage(ChatColor.DARK_RED + "Could not find requested UUID.");
				}
				
				// Returning true for an unknown name or a missing ad keeps the usage line from
				// being added; only a wrong argument count reaches false.
				return true;
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "Invalid number of arguments.");
			}
		}
		
		return false;
	}
}

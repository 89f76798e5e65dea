/*
 * Lets a player post one advertisement, stored in the advertisements file under their UUID with a
 * message and a category, or delete it with the remove argument. Posting requires that the player
 * is not on Main's ban list and has no ad already. After storing, the text is announced to every
 * online player who holds the advertisements.admin.show permission. The category comes from a
 * leading argument that matches the configured list, otherwise from Categories.Default.
 */
package garvovan.advertisements.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import garvovan.advertisements.listeners.PlayerJoin;
import garvovan.advertisements.main.Main;

public class Advertise implements CommandExecutor {
	/**
	 * The author also gets this line when they hold the permission; players without it see
	 * nothing.
	 */
	public void sendAdvMessage(Player player, String advertisement) {
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.hasPermission("advertisements.admin.show")) {
				p.sendMessage(ChatColor.GOLD + "New Ad by " + player.getName() + ": " + ChatColor.YELLOW + advertisement);
			}
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String [] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			if (cmd.getName().equalsIgnoreCase("advertise")) {
				if (!Main.isBanned(PlayerJoin.getUUID(player.getName()))) {
					if (args.length >= 1) {
						// The word remove is reserved, so an ad cannot begin with it, and removing
						// clears the whole UUID node, message and category alike.
						if (args[0].equalsIgnoreCase("remove")) {
							if (Main.advertisements.config.get("advertisements." + player.getUniqueId().toString()) != null) {
								Main.advertisements.set("advertisements." + player.getUniqueId().toString(), null);
								player.sendMessage(ChatColor.GOLD + "Successfully removed current advertisement.");
							} else {
								player.sendMessage(ChatColor.DARK_RED + "You do not have an advertisement running currently.");
							}
							return true;
						} else {
							if (Main.advertisements.config.get("advertisements." + player.getUniqueId().toString()) == null) {
								StringBuilder sb = new StringBuilder();
								int i = 0;
								
								String category = Main.config.config.getString("Categories.Default");
								
								// A leading category name is not part of the message text
								for (String s : Main.config.config.getStringList("Categories.List")) {
									// The match ignores case, and the stored category takes the
									// list's spelling; setting i to 1 makes the text loop skip the
									// first argument.
									if (s.equalsIgnoreCase(args[0])) {
										i = 1;
										category = s;
									}
								}
								
								// Joins the remaining arguments with single spaces: with shop
								// listed, '/advertise shop selling diamonds' gives category shop
								// and message 'selling diamonds', while '/advertise shop' alone
								// stores an empty message.
								for (; i < args.length; i++) {
									sb.append(args[i]);
									
									if (i < args.length - 1) {
										sb.append(" ");
									}
								}
								
								Main.advertisements.set("advertisements." + player.getUniqueId().toString() + ".message", sb.toString());
								Main.advertisements.set("advertisements." + player.getUniqueId().toString() + ".category", category);
								player.sendMessage(ChatColor.GOLD + "Created new advertisement: " + ChatColor.YELLOW + sb.toString());
								
								sendAdvMessage(player, sb.toString());
								
								return true;
							} else {
								player.sendMessage(ChatColor.DARK_RED + "You already have an advertisement running. Do " + ChatColor.RED + "/advertise remove" + ChatColor.DARK_RED + " to cancel it.");
							}
						}
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Not enough arguments.");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "You are banned from creating advertisements.");
				}
				
				return true;
			}
		} else {
			sender.sendMessage(ChatColor.DARK_RED + "This command can't be executed by non-players.");
			return true;
		}
		
		return false;
	}
}

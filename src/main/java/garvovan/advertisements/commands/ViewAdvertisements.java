/*
 * Lists stored advertisements five per page, optionally filtered by a configured category, or
 * prints the category list. The first argument is read as a page number or a category, and an
 * optional second argument as a category. Ad keys are the UUIDs directly under the advertisements
 * section. Each entry shows the poster's name from PlayerJoin.getName and the message, plus the
 * category when no filter is set.
 */
package garvovan.advertisements.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import garvovan.advertisements.listeners.PlayerJoin;
import garvovan.advertisements.main.Main;

public class ViewAdvertisements implements CommandExecutor {
	/**
	 * Comma-joined category list, built on the first command call and reused afterwards, so later
	 * edits to Categories.List do not appear here.
	 */
	String categories = null;
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String [] args) {
		if (categories == null) {
			StringBuilder sb = new StringBuilder();
			int i = 1;
			List<String> list = Main.config.config.getStringList("Categories.List");
			for (String s : list) {
				sb.append(s);
				if (i < list.size()) {
					sb.append(", ");
				}
				i++;
			}
			categories = sb.toString();
		}
		
		if (cmd.getName().equalsIgnoreCase("viewadvertisements")) {
			if (args.length >= 1) {
				if (args[0].equalsIgnoreCase("categories")) {
					sender.sendMessage(ChatColor.GOLD + "Categories: " + ChatColor.YELLOW + categories);
					return true;
				}
			}
			
			int page = 1;
			
			String category = "";
			
			if (args.length >= 1) {
				int in = 0;
				// A number becomes the page only when it is above 1; a non-number is tried as a
				// category, and an unknown word leaves the listing unfiltered on page 1.
				try {
					in = Integer.parseInt(args[0]);
				} catch (Exception e) {
					for (String s : Main.config.config.getStringList("Categories.List")) {
						if (s.equalsIgnoreCase(args[0])) {
							category = s;
						}
					}
				}
				if (in > 1) page = in;
			}
			
			// A second argument can set the category, so '/viewadvertisements 2 shop' shows page 2
			// of shop ads.
			if (args.length >= 2) {
				for (String s : Main.config.config.getStringList("Categories.List")) {
					if (s.equalsIgnoreCase(args[1])) {
						category = s;
					}
				}
			}
			
			Set<String> set = Main.advertisements.config.getConfigurationSection("advertisements").getKeys(false);
			List<String> list = new ArrayList<String>();
			
			for (String s : set) {
				if (category.equals("") || Main.advertisements.config.getString("advertisements." + s + ".category").equalsIgnoreCase(category)) {
					list.add(s);
				}
			}
			
			// With 12 matching ads, page 3 gives startAt 10, endAt 12 and maxPages 3, printed as
			// Results 11-12 and Page 3/3; page 4 gives startAt 15, which is past the end and is
			// rejected.
			int startAt = (page - 1) * 5;
			int endAt = Math.min(startAt + 5, list.size());
			int maxPages = (int) Math.ceil(list.size() / 5.0);
			
			// An empty result set skips this check and reports No results found instead.
			if (list.size() > 0 && startAt >= list.size()) {
				sender.sendMessage(ChatColor.DARK_RED + "Invalid page number. (Pages 1-" + maxPages + ")");
			} else {
				String visualCategory = category;
				if (visualCategory.equals("")) {
					visualCategory = "(none)";
				}
				if ( list.size() >= 1) {
					sender.sendMessage(ChatColor.GOLD + "-----" + ChatColor.YELLOW + " Advertisements " + ChatColor.GOLD + "----- Filter: " + ChatColor.YELLOW + visualCategory + ChatColor.GOLD + " -----");
					if (list.size() > 0) {
						for (int i = startAt; i < endAt; i++) {
							if (list.get(i) != null) {
								if (Main.advertisements.config.getString("advertisements." + list.get(i) + ".message") != null) {
									if (category == "") {
										// Without a filter, the entry's category is appended in
										// brackets; a filtered listing leaves it out because every
										// entry shares it.
										sender.sendMessage(ChatColor.GOLD + PlayerJoin.getName(list.get(i)) + " : " + ChatColor.YELLOW + Main.advertisements.config.getString("advertisements." + list.get(i) + ".message") + ChatColor.GOLD + " [" + ChatColor.YELLOW + Main.advertisements.config.getString("advertisements." + list.get(i) + ".category") + ChatColor.GOLD + "]");
									} else {
										sender.sendMessage(ChatColor.GOLD + PlayerJoin.getName(list.get(i)) + " : " + ChatColor.YELLOW + Main.advertisements.config.getString("advertisements." + list.get(i) + ".message"));
									}
								}
							}
						}
					}
					sender.sendMessage(ChatColor.GOLD + "- Results " + (startAt + 1) + "-" + endAt + ". Page " + page + "/" + maxPages);
				} else {
					sender.sendMessage(ChatColor.DARK_RED + "No results found.");
				}
			}
			
			return true;
		}
		
		return false;
	}
}

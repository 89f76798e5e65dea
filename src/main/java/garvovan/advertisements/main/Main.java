/*
 * Plugin entry point: on enable it opens four YAML files in the data folder as static AdvConfig
 * objects shared by every command and listener, seeds config keys, then registers two listeners
 * and seven command executors. It also holds the ban-list helpers, which keep banned UUIDs as a
 * string list under the banned key of bannedPlayers.yml.
 */
package garvovan.advertisements.main;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import garvovan.advertisements.commands.AdvBan;
import garvovan.advertisements.commands.AdvCheckBan;
import garvovan.advertisements.commands.AdvRemove;
import garvovan.advertisements.commands.AdvUnban;
import garvovan.advertisements.commands.Advertise;
import garvovan.advertisements.commands.GetUUID;
import garvovan.advertisements.commands.ViewAdvertisements;
import garvovan.advertisements.config.AdvConfig;
import garvovan.advertisements.listeners.PlayerJoin;
import garvovan.advertisements.listeners.PlayerQuit;

public class Main extends JavaPlugin {
	/**
	 * Assigned in onEnable before any listener or executor is registered, which is what lets those
	 * classes read them.
	 */
	public static AdvConfig advertisements;
	public static AdvConfig players;
	public static AdvConfig bannedPlayers;
	public static AdvConfig config;
	
	public void onEnable() {
		getDataFolder().mkdirs();
		advertisements = new AdvConfig(new File(getDataFolder(), "advertisements.yml"));
		players = new AdvConfig(new File(getDataFolder(), "players.yml"));
		bannedPlayers = new AdvConfig(new File(getDataFolder(), "bannedPlayers.yml"));
		config = new AdvConfig(new File(getDataFolder(), "config.yml"));
		
		// Each testPath call passes a key and a value: an empty ban list, four starter categories,
		// misc as the default category and removal on leave switched on.
		bannedPlayers.testPath("banned", new ArrayList<String>());
		config.testPath("Categories.List", Arrays.asList(new String[] {"shop", "selling", "buying", "misc"}));
		config.testPath("Categories.Default", "misc");
		config.testPath("RemoveOnPlayerLeave", true);
		
		// Writes a placeholder under advertisements and clears it again, so the advertisements
		// path has been written without leaving an ad entry.
		advertisements.set("advertisements.THISISNOTREAL", "");
		advertisements.set("advertisements.THISISNOTREAL", null);
		
		Bukkit.getPluginManager().registerEvents(new PlayerJoin(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerQuit(), this);
		
		Bukkit.getPluginCommand("advertise").setExecutor(new Advertise());
		Bukkit.getPluginCommand("getuuid").setExecutor(new GetUUID());
		Bukkit.getPluginCommand("viewadvertisements").setExecutor(new ViewAdvertisements());
		Bukkit.getPluginCommand("advban").setExecutor(new AdvBan());
		Bukkit.getPluginCommand("advunban").setExecutor(new AdvUnban());
		Bukkit.getPluginCommand("advremove").setExecutor(new AdvRemove());
		Bukkit.getPluginCommand("advcheckban").setExecutor(new AdvCheckBan());
	}

	/**
	 * Reads, changes and writes back the whole list, appending without checking for duplicates.
	 */
	public static void addToBanList(String uuid) {
		List<String> list = bannedPlayers.config.getStringList("banned");
		list.add(uuid);
		bannedPlayers.set("banned", list);
	}
	
	public static void removeFromBanList(String uuid) {
		List<String> list = bannedPlayers.config.getStringList("banned");
		list.remove(uuid);
		bannedPlayers.set("banned", list);
	}
	
	public static boolean isBanned(String uuid) {
		List<String> list = bannedPlayers.config.getStringList("banned");
		
		if (list.contains(uuid)) {
			return true;
		} else {
			return false;
		}
	}
}

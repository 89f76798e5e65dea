package garvovan.advertisements.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import garvovan.advertisements.main.Main;

public class PlayerJoin implements Listener {
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		
		// The newest name replaces the one recorded before under the same UUID.
		Main.players.set(player.getUniqueId().toString(), player.getName());
	}
	
	/**
	 * The UUID recorded for a name, matched ignoring case, or null if the name was never seen.
	 */
	public static String getUUID(String name) {
		for (String uuid : Main.players.config.getKeys(false)) {
			if (Main.players.config.getString(uuid).equalsIgnoreCase(name)) {
				return uuid;
			}
		}
		
		return null;
	}
	
	public static String getName(String uuid) {
		return Main.players.config.getString(uuid);
	}
}

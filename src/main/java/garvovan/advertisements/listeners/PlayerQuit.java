/*
 * When RemoveOnPlayerLeave is true, deletes the leaving player's advertisement node by UUID; when
 * it is false, ads stay until removed by command.
 */
package garvovan.advertisements.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import garvovan.advertisements.main.Main;

public class PlayerQuit implements Listener {
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		
		if (Main.config.config.getBoolean("RemoveOnPlayerLeave")) {
			// The existence check avoids a write when the player has no ad.
			if (Main.advertisements.config.get("advertisements." + player.getUniqueId().toString()) != null) {
				Main.advertisements.set("advertisements." + player.getUniqueId().toString(), null);
			}
		}
	}
}

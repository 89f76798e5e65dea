// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	public static Collection<? extends Player> getOnlinePlayers() {
		return ConsoleServer.current.online.values();
	}

	public static PluginManager getPluginManager() {
		return ConsoleServer.current.pluginManager;
	}

	/**
	 * Unlike Bukkit, this stub matches the name case-sensitively.
	 */
	public static PluginCommand getPluginCommand(String name) {
		return ConsoleServer.current.commands.get(name);
	}
}

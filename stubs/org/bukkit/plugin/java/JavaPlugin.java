// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;

public abstract class JavaPlugin {
	/** Set by the server before onEnable. */
	private File dataFolder;

	public File getDataFolder() {
		return dataFolder;
	}

	public abstract void onEnable();
}

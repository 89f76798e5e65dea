package garvovan.advertisements.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class AdvConfig {
	public YamlConfiguration config;
	private File file;
	
	public AdvConfig(File file) {
		this.file = file;
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	/**
	 * Saves the file at once, so every change is stored.
	 */
	public void set(String path, Object value) {
		config.set(path, value);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets the default only where the path holds nothing, so edited values survive a restart.
	 */
	public void testPath(String path, Object value) {
		if (config.get(path) == null) {
			set(path, value);
		}
	}
}

// Stand-in for a Minecraft server: loads the plug-in from plugin.yml and runs typed console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
	static ConsoleServer current;

	final Map<String, Player> online = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	/**
	 * Op status lives only in this set and is lost when a new server is built, unlike Bukkit,
	 * which keeps ops in ops.json across restarts.
	 */
	private final Set<String> ops = new HashSet<>();
	private final Sender console = new Sender("console");
	/** Every message a sender received, as "[NAME] text" without colour codes. */
	public final List<String> log = new ArrayList<>();
	public final String name;

	/** Enables the plug-in with its data folder plugins/NAME/ under the given folder. */
	public ConsoleServer(File folder) throws Exception {
		current = this;
		Map<?, ?> yml = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		name = (String) yml.get("name");
		for (Map.Entry<?, ?> e : ((Map<?, ?>) yml.get("commands")).entrySet()) {
			Map<?, ?> command = (Map<?, ?>) e.getValue();
			String label = String.valueOf(e.getKey()).toLowerCase();
			commands.put(label, new PluginCommand(label, (String) command.get("usage"), (String) command.get("permission")));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		Field dataFolder = JavaPlugin.class.getDeclaredField("dataFolder");
		dataFolder.setAccessible(true);
		dataFolder.set(plugin, new File(folder, "plugins/" + name));
		plugin.onEnable();
	}

	/** One console line: join NAME, quit NAME, op NAME, NAME: /label args, or /label args. */
	public void run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join")) {
			Player player = new OnlinePlayer(words[1]);
			online.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("quit")) {
			pluginManager.callEvent(new PlayerQuitEvent(online.get(words[1])));
			online.remove(words[1]);
		} else if (words[0].equals("op")) {
			ops.add(words[1]);
		} else {
			Matcher m = Pattern.compile("(?:(\\S+): *)?/(\\S+) *(.*)").matcher(line.trim());
			if (m.matches()) {
				CommandSender sender = m.group(1) == null ? console : online.get(m.group(1));
				PluginCommand command = commands.get(m.group(2).toLowerCase());
				if (command == null) {
					sender.sendMessage("Unknown command.");
				} else {
					command.execute(sender, m.group(2), m.group(3).isEmpty() ? new String[0] : m.group(3).split(" +"));
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File("."));
		System.out.println(server.name + " is enabled.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		int printed = 0;
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			server.run(line);
			while (printed < server.log.size()) {
				System.out.println(server.log.get(printed++));
			}
		}
	}

	class Sender implements CommandSender {
		private final String name;

		Sender(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		/** The console and ops hold every permission, other players none. */
		public boolean hasPermission(String permission) {
			// Permission defaults declared in plugin.yml are never read here, while Bukkit grants
			// a permission declared with default true to every player.
			return this == console || ops.contains(name);
		}

		public void sendMessage(String message) {
			log.add("[" + name + "] " + message.replaceAll("\u00a7.", ""));
		}
	}

	class OnlinePlayer extends Sender implements Player {
		private final UUID uuid;

		OnlinePlayer(String name) {
			super(name);
			// Matches an offline-mode server; in online mode Bukkit gives players their account
			// UUIDs instead.
			uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}

		public UUID getUniqueId() {
			return uuid;
		}
	}
}

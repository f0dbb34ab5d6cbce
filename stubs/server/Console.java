// Stand-in for the game server, not the real one: it loads the plugin that plugin.yml names,
// enables it, turns each line of standard input into a player's action, and disables it at
// the end of input. Its argument is the server folder (default run/).
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Drives the plugin from text lines: each line becomes a call on one of the plugin's commands or
 * an event sent through the server's plugin manager, with players kept by name and placed signs
 * kept by their three coordinate words; report prints whether a damage or hunger event was
 * cancelled.
 */
public class Console {

	private final World world = new World("world");
	private final Server server = new Server(world);
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, BlockState> blocks = new HashMap<>();
	private final JavaPlugin plugin;

	/** Enables the plugin with the given server folder. */
	public Console(File folder) throws Exception {
		Bukkit.setServer(server);
		Map<?, ?> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		String main = (String) description.get("main");
		String own = main.substring(0, main.lastIndexOf('.') + 1);
		URL classes = Console.class.getProtectionDomain().getCodeSource().getLocation();
		// As a server does, the plugin gets a class loader of its own, so each start begins anew.
		ClassLoader loader = new URLClassLoader(new URL[] { classes }, Console.class.getClassLoader()) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.startsWith(own)) {
					return super.loadClass(name, resolve);
				}
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					return loaded != null ? loaded : findClass(name);
				}
			}
		};
		plugin = (JavaPlugin) loader.loadClass(main).getConstructor().newInstance();
		plugin.init(folder, description);
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
	}

	/** Plays one line, such as "move Alice 1 64 2" or "Alice /maze join 1". */
	public void run(String line) throws InterruptedException {
		String[] words = line.trim().split(" +");
		if (words[0].isEmpty() || words[0].startsWith("#")) {
			return;
		}
		if (words[0].equals("join")) {
			// Joining only adds the player to the map, whereas a real server also fires a
			// PlayerJoinEvent.
			players.put(words[1], new Player(words[1], new Location(world, 0.5, 64, 0.5)));
			return;
		}
		if (words[0].equals("wait")) {
			Thread.sleep(Long.parseLong(words[1]));
			return;
		}
		boolean command = words[1].startsWith("/");
		Player player = players.get(command ? words[0] : words[1]);
		if (player == null) {
			throw new IllegalArgumentException("no such player online: " + line);
		}
		PluginManager events = server.getPluginManager();
		String block = words.length > 4 ? words[2] + " " + words[3] + " " + words[4] : "";
		if (command) {
			plugin.getCommand(words[1].substring(1)).execute(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else if (words[0].equals("perm")) {
			player.addPermission(words[2]);
		} else if (words[0].equals("move")) {
			Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			PlayerMoveEvent event = new PlayerMoveEvent(player, to);
			int teleports = player.teleports;
			events.callEvent(event);
			if (!event.isCancelled() && player.teleports == teleports) {
				player.setLocation(to);
			}
		} else if (words[0].equals("sign")) {
			String[] lines = line.trim().split(" +", 6)[5].split("\\|", -1);
			events.callEvent(new SignChangeEvent(player, lines));
			// The sign is stored even when a listener cancelled the event, whereas a real server
			// leaves the sign unchanged then.
			blocks.put(block, new Sign(lines));
			System.out.println("sign " + block + ": " + String.join("|", lines));
		} else if (words[0].equals("click")) {
			BlockState state = blocks.containsKey(block) ? blocks.get(block) : new BlockState();
			events.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block(state)));
		} else if (words[0].equals("damage")) {
			report(player, "damage", new EntityDamageEvent(player));
		} else if (words[0].equals("hunger")) {
			report(player, "hunger", new FoodLevelChangeEvent(player));
		} else if (words[0].equals("quit")) {
			events.callEvent(new PlayerQuitEvent(player));
			players.remove(words[1]);
		} else {
			throw new IllegalArgumentException("unknown line: " + line);
		}
	}

	private <E extends Event & Cancellable> void report(Player player, String what, E event) {
		server.getPluginManager().callEvent(event);
		System.out.println(player.getName() + " " + what + (event.isCancelled() ? " cancelled" : " taken"));
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File(args.length > 0 ? args[0] : "run"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				console.run(line);
			} catch (RuntimeException e) {
				// As a server does, it prints what the plugin threw and goes on.
				e.printStackTrace();
			}
		}
		console.disable();
	}
}

/*
 * Unlike Bukkit, callEvent runs every matching handler with no EventPriority ordering, and one
 * object serves as both Server and PluginManager.
 */
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API and the server itself: loads plugins/*.jar, then reads "join NAME",
 * "op NAME", "NAME /command args" (NAME may be console), "quit NAME" and "stop" from stdin.
 */
public final class Bukkit {
	private static Bukkit server;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();
	private final List<String> ops = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		server = new Bukkit();
		for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
			ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Bukkit.class.getClassLoader());
			String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
			server.plugins.add((JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance());
		}
		server.plugins.forEach(JavaPlugin::onEnable);
		Scanner in = new Scanner(System.in);
		for (String word; in.hasNext() && !(word = in.next()).equals("stop");) {
			String rest = in.nextLine().trim();
			Player player = server.getPlayer(word.equals("quit") ? rest : word);
			if (word.equals("join")) {
				server.join(new Player(rest));
			} else if (word.equals("op")) {
				server.ops.add(rest);
			} else if (player != null && word.equals("quit")) {
				server.quit(player);
			} else if (word.equals("console")) {
				server.command(System.out::println, rest);
			} else if (player != null && rest.startsWith("/")) {
				server.command(player, rest);
			}
		}
		server.plugins.forEach(JavaPlugin::onDisable);
	}

	private void join(Player player) {
		String refused = callEvent(new PlayerLoginEvent(player)).getMessage();
		if (refused != null) {
			System.out.println(player.getName() + " may not join: " + refused);
		} else {
			players.put(player.getName(), player);
			broadcastMessage(callEvent(new PlayerJoinEvent(player, player.getName() + " joined")).getMessage());
		}
	}

	public void quit(Player player) {
		players.remove(player.getName());
		broadcastMessage(callEvent(new PlayerQuitEvent(player, player.getName() + " left")).getMessage());
	}

	private void command(CommandSender sender, String line) {
		if (sender instanceof Player player && callEvent(new PlayerCommandPreprocessEvent(player, line)).isCancelled()) {
			return;
		}
		String[] words = line.substring(1).split(" ");
		for (JavaPlugin plugin : plugins) {
			for (String name : plugin.getDescription().getCommands().keySet()) {
				if (name.equalsIgnoreCase(words[0])) {
					// The onCommand result is ignored, whereas Bukkit shows the command's usage
					// text when it returns false.
					plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
					return;
				}
			}
		}
		if (words[0].equalsIgnoreCase("plugins") || words[0].equalsIgnoreCase("pl")) {
			sender.sendMessage("Plugins: " + plugins.stream().map(plugin -> plugin.getDescription().getName()).toList());
		} else {
			sender.sendMessage("Unknown command.");
		}
	}

	private <T> T callEvent(T event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
		return event;
	}

	public static Bukkit getServer() {
		return server;
	}

	public static Bukkit getPluginManager() {
		return server;
	}

	/**
	 * Only prints to stdout, whereas Bukkit sends the message to each online player and the
	 * console.
	 */
	public static void broadcastMessage(String message) {
		System.out.println(message);
	}

	/**
	 * Exact-name lookup, whereas Bukkit's getPlayer also accepts a case-insensitive name prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public boolean isOp(String name) {
		return ops.contains(name);
	}
}

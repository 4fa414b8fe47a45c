/*
 * Bukkit plugin that keeps a single config file holding both its message texts and each warned
 * player's warning count, stored under the player's UUID string. The warn command raises that
 * count, the login listener turns players away once it reaches 5, and other listeners rewrite join
 * and quit messages and hide the plugin list from players without permission. The ctOS command
 * prints a German or English help box or broadcasts a message. onEnable loads the config before
 * registering listeners, because every handler reads its texts from it.
 */
package main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ctOS extends JavaPlugin implements Listener {
	
	public void onEnable() {
		// Must run first so the default message keys exist on disk and in memory before any
		// handler reads them.
		loadConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
		System.out.println("[ctOS] ctOS v" +this.getDescription().getVersion() +" aktiviert!");
		checkUserdataOrdner();
	}
	
	public void onDisable() {
		System.out.println("[ctOS] ctOS v" +this.getDescription().getVersion() +" deaktiviert!");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("warn")) {
			CommandSender p = sender;
			if(!p.hasPermission("ctos.warn")) {
				String msg = this.getConfig().getString("Messages.No_Permission");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			} else {
				// /warn <Spieler> <Grund>
				if(args.length < 2) {
					sender.sendMessage(ChatColor.RED + "/warn <Spieler> <Grund>");
					return true;
				}
				// Only online players can be found; an offline name gives null and is answered
				// with the configured message.
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if(target == null) {
					String msg = this.getConfig().getString("Messages.Player_Not_Online");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
					return true;
				}
				// The reason is rebuilt from every word after the name, each followed by a space,
				// so "/warn Steve spam chat" yields red "spam chat ".
				String msg = ChatColor.RED + "";
				for(int i = 1; i < args.length; i++) {
					msg = msg + args[i] + " ";
				}
				
				String uuid = target.getUniqueId().toString();
				// No entry under the UUID means a first warning, which only sends the reason and
				// stores 1; saving at once keeps counts across restarts.
				if(!this.getConfig().contains(uuid)) {
					target.sendMessage(msg);
					this.getConfig().set(uuid, 1);
					this.saveConfig();
					return true;
				}
			
				// Counts 1 to 4 each kick with the reason and store the next number, so a player
				// at 3 is kicked and left at 4; reaching 5 is what onPlayerLogin treats as banned.
				int count = this.getConfig().getInt(uuid);
				if(count == 1) {
					target.kickPlayer(msg);
					this.getConfig().set(uuid, 2);
					this.saveConfig();
					return true;
				}
				if(count == 2) {
					target.kickPlayer(msg);
					this.getConfig().set(uuid, 3);
					this.saveConfig();
					return true;
				}
				if(count == 3) {
					target.kickPlayer(msg);
					this.getConfig().set(uuid, 4);
					this.saveConfig();
					return true;
				}
				if(count == 4) {
					target.kickPlayer(msg);
					this.getConfig().set(uuid, 5);
					this.saveConfig();
					return true;
				}
			}
		}
		if(cmd.getName().equalsIgnoreCase("ctOS")) {
			CommandSender p = sender;
			if(!p.hasPermission("ctos.blume")) {
				String msg = this.getConfig().getString("Messages.No_Permission");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			} else {
				// Checking for no arguments first keeps the following args[0] reads in range.
				if(args.length == 0) {
					p.sendMessage("§9╔═══════════════§8[§f§lctOS§8]§9═══════════════╗");
					p.sendMessage("§9║ §cVersion des §fctOS§7: " +this.getDescription().getVersion());
					p.sendMessage("§9║ §cEntwickler des §fctOS§7: " +this.getDescription().getAuthors());
					p.sendMessage("§9║ §cWebseite des §fctOS§7: " +this.getDescription().getWebsite());
					p.sendMessage("§9║ §7Befehle des §fctOS§7:");
					p.sendMessage("§9║ §7/§fctOS§7 - §9Zeigt dieses Menü in deutsch");
					p.sendMessage("§9║ §7/§fctOS§7 help - §9Zeigt dieses Menü in englisch");
					p.sendMessage("§9║ §7/§fctOS§7 cast <Nachricht> - §9Sendet eine globale Nachricht");
					p.sendMessage("§9║ §7/warn <Spieler> <Grund> - §9Warnt, kickt, bannt einen Spieler");
					p.sendMessage("§9╚═══════════════§8[§f§lctOS§8]§9═══════════════╝");
				} else if (args[0].equalsIgnoreCase("help")) {
					p.sendMessage("§9╔═══════════════§8[§f§lctOS§8]§9═══════════════╗");
					p.sendMessage("§9║ §cVersion of the §fctOS§7: " +this.getDescription().getVersion());
					p.sendMessage("§9║ §cDeveloper of the §fctOS§7: " +this.getDescription().getAuthors());
					p.sendMessage("§9║ §cWebside of the §fctOS§7: " +this.getDescription().getWebsite());
					p.sendMessage("§9║ §7Commands of the §fctOS§7:");
					p.sendMessage("§9║ §7/§fctOS§7 - §9Shows this Menu in german");
					p.sendMessage("§9║ §7/§fctOS§7 help - §9Shows this Menu in english");
					p.sendMessage("§9║ §7/§fctOS§7 cast <Message> - §9Broadcasts a global message");
					p.sendMessage("§9║ §7/warn <Player> <Reason> - §9Warns, kicks, bans a Player");
					p.sendMessage("§9╚═══════════════§8[§f§lctOS§8]§9═══════════════╝");
				} else if (args[0].equalsIgnoreCase("cast")) {
					// The words after "cast" are joined with trailing spaces and their & codes
					// translated, then sent to everyone after the translated prefix and suffix,
					// e.g. "/ctOS cast &aHi" broadcasts prefix, suffix, then green "Hi ".
					if(args.length > 1) {
						String nachricht = "";
						for(int i = 1; i < args.length; i++) {
							nachricht = nachricht + args[i] + " ";
						}
						nachricht = ChatColor.translateAlternateColorCodes('&', nachricht);
						String prefix = this.getConfig().getString("Broadcaster.Prefix");
						String suffix = this.getConfig().getString("Broadcaster.Suffix");
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', suffix) + nachricht);
						return true;
					} else {
						String msg = this.getConfig().getString("Messages.Need_More_Arguments");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						return true;
					}
				  }
			  }
		   }
		// Returning true in every path keeps Bukkit from printing the command's usage text.
		return true;
		}
	
	@EventHandler
	public void onCommands(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		// Only the exact text "/plugins" or "/pl", in any case, is matched; "/pl extra" passes
		// through.
		if(e.getMessage().equalsIgnoreCase("/plugins") || e.getMessage().equalsIgnoreCase("/pl")) {
			if(p.hasPermission("ctos.plugins")) {
				return;
			}
			e.setCancelled(true);
			String msg = this.getConfig().getString("Messages.No_Permission_Plugins");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String msg = this.getConfig().getString("Messages.On_Player_Join");
		// Every "%p" in the configured text becomes the player's name before & colour codes are
		// translated.
		msg = msg.replace("%p", p.getName());
		e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', msg));
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		String msg = this.getConfig().getString("Messages.On_Player_Quit");
		msg = msg.replace("%p", p.getName());
		e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', msg));
	}
	
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e) {
		String uuid = e.getPlayer().getUniqueId().toString();
		if(this.getConfig().contains(uuid)) {
			// Only a count of exactly 5 refuses the login; players at 1 to 4 may still join.
			if(this.getConfig().getInt(uuid) == 5) {
				String msg = this.getConfig().getString("Messages.On_Player_Ban");
				e.disallow(PlayerLoginEvent.Result.KICK_BANNED, ChatColor.translateAlternateColorCodes('&', msg));
			}
		}
	}
	
	private void loadConfig() {
		// copyDefaults merges the defaults bundled with the plugin into the loaded config, and
		// saving writes any missing keys back to the file.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
	public void checkUserdataOrdner() {
 		// The path is relative to the server's working directory, and mkdir creates only the last
 		// folder, so the plugins/ctOS folder must already exist.
 		File file = new File("plugins//ctOS//userdata");
		if (!file.isDirectory()) {
			file.mkdir();
		}
	}
}

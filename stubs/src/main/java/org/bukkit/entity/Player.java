/*
 * Unlike Bukkit, hasPermission ignores the node and grants it only to opped names.
 */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

/** Stand-in for the Bukkit API: a player at the stand-in server's console. */
public class Player implements CommandSender {
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}

	public boolean hasPermission(String permission) {
		return Bukkit.getServer().isOp(name);
	}

	public void kickPlayer(String message) {
		System.out.println(name + " was kicked: " + message);
		Bukkit.getServer().quit(this);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}

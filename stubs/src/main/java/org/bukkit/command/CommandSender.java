package org.bukkit.command;

/** Stand-in for the Bukkit API: sends commands. */
public interface CommandSender {
	void sendMessage(String message);
}

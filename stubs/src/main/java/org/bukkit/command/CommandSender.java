package org.bukkit.command;

/** Stand-in for the Bukkit API: sends commands. */
public interface CommandSender {
	void sendMessage(String message);

	/** The console may use every command. */
	default boolean hasPermission(String permission) {
		return true;
	}
}

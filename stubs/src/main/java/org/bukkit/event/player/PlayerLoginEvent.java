package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API: a kick message set here refuses the login. */
public class PlayerLoginEvent extends PlayerEvent {
	public enum Result {
		KICK_BANNED
	}

	public PlayerLoginEvent(Player player) {
		super(player, null);
	}

	public void disallow(Result result, String message) {
		this.message = message;
	}
}

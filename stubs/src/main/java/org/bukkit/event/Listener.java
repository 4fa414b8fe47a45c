package org.bukkit.event;

/** Stand-in for the Bukkit API: has @EventHandler methods. */
public interface Listener {
}

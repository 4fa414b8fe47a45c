/*
 * Unlike Bukkit, which loads config.yml on the first getConfig call, this reads it when the plugin
 * is constructed.
 */
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for the Bukkit API: a plugin with plugin.yml and config.yml from its jar. */
public abstract class JavaPlugin {
	private final ClassLoader jar = getClass().getClassLoader();
	private final PluginDescriptionFile description = new PluginDescriptionFile(jar.getResourceAsStream("plugin.yml"));
	private final FileConfiguration config = new FileConfiguration(new File("plugins/" + description.getName(), "config.yml"), jar.getResourceAsStream("config.yml"));

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}
}

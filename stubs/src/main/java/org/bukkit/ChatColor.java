package org.bukkit;

import java.util.regex.Pattern;

/** Stand-in for the Bukkit API: Minecraft's § colour codes. */
public enum ChatColor {
	RED;

	public String toString() {
		return "§c";
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(Pattern.quote("" + altColorChar) + "(?=[0-9a-fk-orA-FK-OR])", "§");
	}
}

package me.Bravibex.SimpleReplant.Configuration;

import me.Bravibex.SimpleReplant.Events.Handler;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Holds the plugin's config.yml in its data folder, with the config.yml in the jar as its defaults.
 */
public class SettingsManager {
	private static Plugin plugin;

	//Maak config.yml aan als die ontbreekt en laad hem.
	public static void setup(Plugin p) {
		plugin = p;
		plugin.saveDefaultConfig();
		plugin.reloadConfig();
	}

	public static FileConfiguration getConfig() {
		return plugin.getConfig();
	}

	//Lees config.yml opnieuw van de schijf, ook de berichten in Handler.
	public static void reloadConfig() {
		plugin.reloadConfig();
		Handler.prefix = getConfig().getString("Settings.prefix");
		Handler.reload = getConfig().getString("Settings.reload");
		Handler.unknown = getConfig().getString("Settings.unknown-command");
		Handler.permission = getConfig().getString("Settings.permission");
	}
}

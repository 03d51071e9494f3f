package me.Bravibex.SimpleReplant;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.Plugin;

/**
 * Asks the plugin site for the latest version of a resource. The system property
 * simplereplant.update-url points the look-up at another address.
 */
public class Update {
	private final Plugin plugin;
	private final int resourceId;
	private String latestVersion;

	public Update(Plugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	//True als de site een andere versie geeft dan plugin.yml.
	public boolean checkForUpdates() throws Exception {
		URL url = new URL(System.getProperty("simplereplant.update-url", getResourceURL() + "version"));
		try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
			latestVersion = in.readLine().trim();
		}
		return !latestVersion.equals(plugin.getDescription().getVersion());
	}

	public String getLatestVersion() {
		return latestVersion;
	}

	public String getResourceURL() {
		return "https://plugins.example/resources/" + resourceId + "/";
	}
}

// Stand-in for the Bukkit API: the running server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	String getVersion();

	String getBukkitVersion();

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();
}

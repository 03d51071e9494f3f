// Stand-in for the Bukkit API: the particles that config.yml names.
package org.bukkit;

public enum Particle {
	VILLAGER_HAPPY
}

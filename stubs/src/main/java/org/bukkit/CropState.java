// Stand-in for the Bukkit API: the growth stages of a crop, age 0 to 7.
package org.bukkit;

public enum CropState {
	SEEDED, GERMINATED, VERY_SMALL, SMALL, MEDIUM, TALL, VERY_TALL, RIPE
}

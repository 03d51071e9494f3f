// Stand-in for the Bukkit API: PHYSICAL is stepping on a block.
package org.bukkit.event.block;

public enum Action {
	PHYSICAL
}

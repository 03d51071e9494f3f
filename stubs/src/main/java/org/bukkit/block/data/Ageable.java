// Stand-in for the Bukkit API: the data of a block that grows.
package org.bukkit.block.data;

public interface Ageable extends BlockData {
	int getAge();

	int getMaximumAge();
}

// Stand-in for the Bukkit API: a world of blocks and lying items.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
	Block getBlockAt(Location location);

	void playSound(Location location, Sound sound, float volume, float pitch);

	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);

	Item dropItem(Location location, ItemStack item);

	Item dropItemNaturally(Location location, ItemStack item);
}

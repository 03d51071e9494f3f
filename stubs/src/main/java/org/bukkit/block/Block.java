// Stand-in for the Bukkit API: a live view of one spot in a world.
package org.bukkit.block;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

public interface Block {
	Material getType();

	void setType(Material type);

	BlockData getBlockData();

	BlockState getState();

	Collection<ItemStack> getDrops();

	Location getLocation();

	World getWorld();

	int getX();

	int getY();

	int getZ();
}

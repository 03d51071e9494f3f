// Stand-in for the Bukkit API: a player's 36 slots; slot 0 is the held item.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public interface PlayerInventory {
	int getSize();

	ItemStack getItem(int index);

	boolean contains(Material material);

	int firstEmpty();

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	ItemStack getItemInHand();
}

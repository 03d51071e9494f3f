// Stand-in for the Bukkit API: the sounds that config.yml names.
package org.bukkit;

public enum Sound {
	BLOCK_CROP_BREAK, ITEM_CROP_PLANT, BLOCK_GRASS_PLACE
}

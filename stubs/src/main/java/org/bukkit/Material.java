// Stand-in for the Bukkit API: the materials that SimpleReplant, its config and its tests name.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS_BLOCK, DIRT, COARSE_DIRT, PODZOL, FARMLAND,
	WHEAT, WHEAT_SEEDS, CARROTS, CARROT, POTATOES, POTATO, BEETROOTS, BEETROOT, BEETROOT_SEEDS,
	NETHER_WART, COCOA, COCOA_BEANS, SUGAR_CANE, CACTUS, BAMBOO,
	ACACIA_SAPLING, BIRCH_SAPLING, DARK_OAK_SAPLING, JUNGLE_SAPLING, OAK_SAPLING, SPRUCE_SAPLING,
	WOODEN_HOE, STONE_HOE, IRON_HOE, GOLDEN_HOE, DIAMOND_HOE, NETHERITE_HOE;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}

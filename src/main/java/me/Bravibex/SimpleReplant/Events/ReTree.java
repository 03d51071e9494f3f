/*
 * Auto-plants a dropped sapling once it lands on grass, dirt, coarse dirt or podzol. The item is
 * added to the shared Extra.droppedItems list, and a repeating task checks it at the interval
 * Main.taskSecondFormat(1) gives. A delayed task cancels the check after
 * Main.taskSecondFormat(10). While the item stays in the list, each run fires AutoTreeDetectEvent.
 * When the item is on the ground in an air block, is a listed sapling, and is both permitted and
 * enabled in config, one sapling is planted and any remainder is dropped again.
 */
package me.Bravibex.SimpleReplant.Events;

import java.util.Arrays;
import java.util.List;

import me.Bravibex.SimpleReplant.Configuration.SettingsManager;
import me.Bravibex.SimpleReplant.Main;
import me.Bravibex.SimpleReplant.RunEvents.AutoTreeDetectEvent;
import com.cryptomorin.xseries.XBlock;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class ReTree {

	/**
	 * Also read by Handler.replantCrop to decide whether to play the tree sound.
	 */
	static final List<XMaterial> saplingList = Arrays.asList(XMaterial.ACACIA_SAPLING, XMaterial.BIRCH_SAPLING, XMaterial.DARK_OAK_SAPLING, XMaterial.JUNGLE_SAPLING, XMaterial.OAK_SAPLING, XMaterial.SPRUCE_SAPLING);
	/**
	 * Blocks a sapling may be planted on.
	 */
	static final List<XMaterial> plantBlockList = Arrays.asList(XMaterial.GRASS_BLOCK, XMaterial.DIRT, XMaterial.COARSE_DIRT, XMaterial.PODZOL);

	public static void Replant_Type_Tree(Player player, PlayerDropItemEvent event, Item item) {
		// Staying in this list is what keeps the repeating check trying to plant the item;
		// removing it stops the attempts.
		Extra.droppedItems.add(item);
		ItemStack I_S = item.getItemStack();

		// Repeating check, cancelled by the delayed task below
		int toCancel = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getMain(), new Runnable() {
			public void run() {
				if(item == null) return;
				// An item that was picked up, despawned or removed is dead and is skipped.
				if(item.isDead()) return;
				if(Extra.droppedItems.contains(item)) {
					// Fired on every run while the item is in the list, even before it lands.
					Bukkit.getServer().getPluginManager().callEvent(new AutoTreeDetectEvent(player, item));
					if(item.isOnGround()) {
						Location tree_location = item.getLocation();
						Block tree_location_block = tree_location.getBlock();
						// The block one below the item's position, which must be one of the ground
						// types.
						Location under_block = new Location(tree_location_block.getWorld(), tree_location.getX(), tree_location.getY() - 1, tree_location.getZ());
						if(XBlock.isType(tree_location_block, XMaterial.AIR)) {
							if (plantBlockList.contains(XMaterial.matchXMaterial(under_block.getBlock().getType()))) {
								if(saplingList.contains(XMaterial.matchXMaterial(I_S))) {
									XMaterial cropBlockType = XMaterial.matchXMaterial(I_S);
									if(!Handler.hasPermissionsToReplantCrop(player, cropBlockType)) return;
									// Each sapling type has its own toggle, for example
									// "Tree-Saplings.OAK_SAPLING".
									if(!SettingsManager.getConfig().getBoolean("Tree-Saplings." + cropBlockType.name())) return;

									Handler.playParticleTree(tree_location_block);
									// A single sapling is used up. For a larger stack, say 4, one
									// is planted, the entity is removed and a new stack of 3 is
									// dropped. That new entity is not added to droppedItems, so it
									// is not tracked.
									if(I_S.getAmount() == 1) {
										Handler.replantCrop(tree_location, cropBlockType);
										Extra.droppedItems.remove(item);
										item.remove();
									} else {
										Handler.replantCrop(tree_location, cropBlockType);
										ItemStack newI_S = new ItemStack(cropBlockType.parseMaterial(), I_S.getAmount() - 1);
										item.remove();
										Extra.droppedItems.remove(item);

										tree_location_block.getWorld().dropItem(tree_location, newI_S);
									}

								}
							}
						}
					}
				}
			}
		}, 0L, Main.taskSecondFormat(1));

		// After this delay the repeating check stops, so no further planting attempts are made for
		// this item.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getMain(), new Runnable() {
			public void run() {
				Bukkit.getScheduler().cancelTask(toCancel);
			}
		}, Main.taskSecondFormat(10));
	}

}

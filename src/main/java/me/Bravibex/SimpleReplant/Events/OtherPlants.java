/*
 * Replants sugar cane, cactus and bamboo when a survival player breaks part of a column at least
 * two blocks tall. The break must pass, in order, the permission, config toggle, carried-item,
 * sneak and tool checks. One item is taken to pay for the replant. The method then counts the
 * column upward, gives the pieces to the player or drops them (doubled with the x2 permission),
 * clears the column at once and puts the crop back at the base 20 ticks later.
 */
package me.Bravibex.SimpleReplant.Events;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.Bravibex.SimpleReplant.Configuration.SettingsManager;
import me.Bravibex.SimpleReplant.Main;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scheduler.BukkitRunnable;

public class OtherPlants implements Listener {

	/**
	 * The only block types this listener handles. Other crops are handled elsewhere.
	 */
	private final List<XMaterial> extraCropList = Arrays.asList(XMaterial.SUGAR_CANE, XMaterial.CACTUS, XMaterial.BAMBOO);

	/**
	 * With ignoreCancelled set, breaks already cancelled by another plugin are skipped.
	 */
	@EventHandler(ignoreCancelled = true)
	public void extraCropEvent(BlockBreakEvent event) {

		Player player = event.getPlayer();
		Block block = event.getBlock();
		PlayerInventory inventory = player.getInventory();
		if(!extraCropList.contains(XMaterial.matchXMaterial(block.getType()))) return;

		XMaterial cropBlockType = XMaterial.matchXMaterial(block.getType());
		if(!Handler.hasPermissionsToReplantCrop(player, cropBlockType)) return;
		// The config key uses the Bukkit material name, for example "Seeds.SUGAR_CANE".
		if(!SettingsManager.getConfig().getBoolean("Seeds." + block.getType())) return;

		XMaterial seedType = Handler.getSeedFor(cropBlockType);
		// For these crops the replant item is the crop itself, so the player must carry at least
		// one.
		if(!inventory.contains(seedType.parseMaterial())) return;
		// When only-run-on-shift is true, the player must be sneaking.
		if(!player.isSneaking() && SettingsManager.getConfig().getBoolean("Seeds.Settings.only-run-on-shift")) return;

		if (SettingsManager.getConfig().getBoolean("Crop-Tool.enable")) {
			ArrayList<XMaterial> tooltype = new ArrayList<XMaterial>();
			XMaterial material = XMaterial.matchXMaterial(player.getInventory().getItemInHand().getType());
			// If no tool list exists for this block, tooltype stays empty and any held item fails
			// the check below.
			if (SettingsManager.getConfig().getString("Crop-Tool.type." + block.getType().name() + ".tools") != null) {
				for (String tools : SettingsManager.getConfig().getStringList("Crop-Tool.type." + block.getType().name() + ".tools")) {
					// Enum valueOf throws IllegalArgumentException for a name that is not an
					// XMaterial constant.
					tooltype.add(XMaterial.valueOf(tools));
				}
			}
			if(!tooltype.contains(material)) return;
		}

		int cropCount = 0;
		int newY = 0;

		// Only survival mode is handled; other game modes get the normal break.
		if(!(player.getGameMode() == GameMode.SURVIVAL)) return;
		Location abovecrop = new Location(block.getWorld(), block.getX(), block.getY() + 1, block.getZ());
		// Breaking the top block or a single block has nothing of the same type above it, so the
		// normal break goes ahead unchanged.
		if(!(abovecrop.getBlock().getType() == block.getType())) return;

		// The item is taken before the column is counted; it pays for the replant scheduled below.
		Handler.removeSeed(inventory, seedType);
		Main.SoundBreak(block.getLocation(), block.getType().name());

		// Counts matching blocks upward from the broken one, and newY becomes the first y that
		// differs. Example: cane at y 64–66 broken at 64 gives cropCount=3 and newY=67. The scan
		// never goes past y 255.
		for (int i = block.getY(); i != 255; i++) {
			Location newLoc = new Location(block.getWorld(), block.getX(), i, block.getZ());

			if(!(newLoc.getBlock().getType() == block.getType())) {
				// Records the first y that is not part of the column, so the clearing loop below
				// knows where the top is.
				newY = i;

				// With no empty slot, the pieces are dropped at the base instead of added to the
				// inventory.
				if(Handler.isInventoryFull(player)) {

					if(SettingsManager.getConfig().getBoolean("Seeds.x2Enable")) {
                        // Doubling needs x2Enable plus either "SimpleReplant.<TYPE>.x2" or
                        // "SimpleReplant.ALL.x2". For example, cropCount 3 gives a stack of 6.
                        if (player.hasPermission("SimpleReplant." + block.getType() + ".x2") || player.hasPermission("SimpleReplant.ALL.x2")) {
							block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(block.getType(), cropCount * 2));
							break;
						} else {
							block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(block.getType(), cropCount));
							break;
						}
					}
					if(!SettingsManager.getConfig().getBoolean("Seeds.x2Enable")) {
						block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(block.getType(), cropCount));
						break;
					}

				} else {

					for (int slot = 0; slot < inventory.getSize(); slot++) {
						ItemStack currentItems = inventory.getItem(slot);
						if (currentItems == null) {
							break;
						}
					}

					if (SettingsManager.getConfig().getBoolean("Seeds.x2Enable")) {
						if (player.hasPermission("SimpleReplant." + block.getType() + ".x2") || player.hasPermission("SimpleReplant.ALL.x2")) {
							player.getInventory().addItem(new ItemStack(block.getType(), cropCount * 2));
							break;
						} else {
							player.getInventory().addItem(new ItemStack(block.getType(), cropCount));
							break;
						}
					}

					if (!SettingsManager.getConfig().getBoolean("Seeds.x2Enable")) {
						player.getInventory().addItem(new ItemStack(block.getType(), cropCount));
						break;
					}
				}

			} else {
				cropCount++;
			}
		}
		// Delayed
		new BukkitRunnable() {
			public void run() {
				Handler.replantCrop(block.getLocation(), cropBlockType);
				Main.SoundReplant(block.getLocation(), block.getType().name());
			}
		}.runTaskLater(Main.getMain(), 20L);

		// Walks down from the top of the column to just above the base with particles, then clears
		// the base itself.
		for (int i = newY - 1; i != block.getY(); i--) {
			Location newLoc = new Location(block.getWorld(), block.getX(), i, block.getZ());
			Handler.playParticle(newLoc.getBlock());
			newLoc.getBlock().setType(XMaterial.AIR.parseMaterial());
		}
		block.setType(XMaterial.AIR.parseMaterial());

	}

}

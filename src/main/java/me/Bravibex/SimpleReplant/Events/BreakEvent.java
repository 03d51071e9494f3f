/*
 * Replants a fully grown crop when a survival player breaks it while carrying the matching seed.
 * The listener runs a chain of checks: crop type, replant permission, the "Seeds.<MATERIAL>"
 * config flag, full growth, seed in inventory, game mode, optional sneaking and the tool rule. A
 * failure returns before the event is cancelled, so the block then breaks the vanilla way. When
 * every check passes, it cancels the break, calls Handler.removeSeed, hands out the drops itself,
 * sets the block to air and schedules the replant one second (20 ticks) later. Cocoa takes its own
 * branch because its facing has to be restored.
 */
package me.Bravibex.SimpleReplant.Events;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.Bravibex.SimpleReplant.Configuration.SettingsManager;
import me.Bravibex.SimpleReplant.Main;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.GameMode;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.material.CocoaPlant;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Breaking a block whose XMaterial is not in cropList is ignored entirely, and matching goes
 * through XMaterial.matchXMaterial on the block's Material.
 */
public class BreakEvent implements Listener{
	//Alle mogelijke planten die tekunnen opgroeien.
	private final List<XMaterial> cropList = Arrays.asList(
			XMaterial.COCOA,
			XMaterial.NETHER_WART,
			XMaterial.WHEAT,
			XMaterial.POTATOES,
			XMaterial.CARROTS,
			XMaterial.BEETROOTS
	);
	
	//Kijk of de speler wheat, cocoa enz breekt
	@EventHandler(ignoreCancelled = true)
	public void breakEvent(BlockBreakEvent event) {
		Player player = event.getPlayer();
		Block block = event.getBlock();
		PlayerInventory inventory = player.getInventory();
		//Object verkrijgen
		if (cropList.contains(XMaterial.matchXMaterial(block.getType()))) {
			// cropBlockType is also the type planted back later, so the replanted crop is the same
			// kind as the broken one.
			XMaterial cropBlockType = XMaterial.matchXMaterial(block.getType());
			//Permission check
			if(!Handler.hasPermissionsToReplantCrop(player, cropBlockType)) return;
			//Crops
			if(!SettingsManager.getConfig().getBoolean("Seeds."+block.getType())) return;
			//Check of de plant volledig is opgegeroeid
			if(!Handler.isFullyGrown(block)) return;
			// seedType is the item Handler.getSeedFor pairs with the crop. A player carrying none
			// of it triggers nothing, and the crop breaks as usual.
			XMaterial seedType = Handler.getSeedFor(cropBlockType);
			if (inventory.contains(seedType.parseMaterial())) {
				//GameMode Behandeling
				if(player.getGameMode() != GameMode.SURVIVAL) return;
				//Check of de gebruiker sneakt
				if(!player.isSneaking() && SettingsManager.getConfig().getBoolean("Seeds.Settings.only-run-on-shift")) return;
				//Crop-Tooling
				 if(SettingsManager.getConfig().getBoolean("Crop-Tool.enable")) {
					final ArrayList<XMaterial> tooltype = new ArrayList<>();
					XMaterial material = XMaterial.matchXMaterial((player.getInventory().getItemInHand()).getType());
					// If "Crop-Tool.type.<MATERIAL>.tools" is missing, tooltype stays empty, every
					// held item fails the check and the crop breaks normally. Each listed entry
					// must be an exact XMaterial constant name, because XMaterial.valueOf throws
					// IllegalArgumentException for anything else.
					if (SettingsManager.getConfig().getString("Crop-Tool.type." + block.getType().name() + ".tools") != null)
						for (String tools : SettingsManager.getConfig().getStringList("Crop-Tool.type." + block.getType().name() + ".tools"))
							tooltype.add(XMaterial.valueOf(tools)); 
					if (!tooltype.contains(material))
						return; 
				}
				//Speel geluid af
				Main.SoundBreak(block.getLocation(), block.getType().name());
				 //Check of de plant een cocoa-block is
                if(XMaterial.matchXMaterial(block.getType()) == XMaterial.COCOA) {
                	//Bepaal de richting van de cocoa-plant.
                	BlockFace face = ((CocoaPlant) block.getState().getData()).getFacing();
				 	//Auto-pickup: doorloop het inventory tot het eerste lege slot
                	if (SettingsManager.getConfig().getBoolean("Seeds.Settings.auto-pickup")) {
                		for (int slotIndex = 0; slotIndex < inventory.getSize(); slotIndex++) {
							ItemStack currentItems = inventory.getItem(slotIndex);
									if (currentItems == null) {
										break;
									}
						} 
					}
                	Handler.removeSeed(inventory, seedType);
					// Cancelling stops the vanilla drops and the block removal. The drops are read
					// from block.getDrops() while the block is still the grown crop, and the block
					// is cleared by hand afterwards.
					event.setCancelled(true);
					// Each drop stack goes into the inventory while Handler.isInventoryFull
					// reports room, and is otherwise dropped at the block. With Seeds.x2Enable on
					// and SimpleReplant.<MATERIAL>.x2 or SimpleReplant.ALL.x2 granted, each stack
					// is given twice, so drops of 1 wheat and 2 seeds become 2 wheat and 4 seeds.
					for(ItemStack s : block.getDrops()) {
						//Check als het inventory vol is of niet.
						if(!Handler.isInventoryFull(player)) {
							if(SettingsManager.getConfig().getBoolean("Seeds.x2Enable")){
								//Permission-check
								if(!player.hasPermission("SimpleReplant." + block.getType() + ".x2") && !player.hasPermission("SimpleReplant.ALL.x2")) {
								player.getInventory().addItem(s);
								} else {
								player.getInventory().addItem(s);
								player.getInventory().addItem(s);
								}
							} else {
								player.getInventory().addItem(s);
							}
						}else {
							if(SettingsManager.getConfig().getBoolean("Seeds.x2Enable")){
								if(!player.hasPermission("SimpleReplant." + block.getType() + ".x2") && !player.hasPermission("SimpleReplant.ALL.x2")) {
								block.getWorld().dropItemNaturally(block.getLocation(), s);
								}else {
								block.getWorld().dropItemNaturally(block.getLocation(), s);
								block.getWorld().dropItemNaturally(block.getLocation(), s);
								}
							}else {
								block.getWorld().dropItemNaturally(block.getLocation(), s);
							}
						}
					}
					//Vervang de plant door lucht.
					block.setType(XMaterial.AIR.parseMaterial());
					//Replant de seed.
					new BukkitRunnable() {
						@Override
						public void run() {
							Handler.playParticle(block);
							// The type goes back to cocoa before the state is read below, since
							// CocoaPlant data only fits a cocoa block.
							block.getWorld().getBlockAt(block.getLocation()).setType(cropBlockType.parseMaterial());
							Handler.reSeed(block);
							// block.getType() is read after the replant, so the sound key uses the
							// crop's material name, the same name the break sound used.
							Main.SoundReplant(block.getLocation(), block.getType().name());
							BlockState state = block.getState();
	    					// face was read before the block became air, because an air block's
	    					// state no longer carries CocoaPlant data. It is reapplied here at
	    					// SMALL size so the new pod sits on the same side of the log.
	    					CocoaPlant coco = new CocoaPlant(CocoaPlant.CocoaPlantSize.SMALL, face);
	    					state.setData(coco);
	    					// update() writes the changed state back to the world, and without it
	    					// the size and facing would not appear.
	    					state.update();
						}
					}.runTaskLater(Main.getMain(), Main.taskSecondFormat(1));
					// Returning here stops the cocoa case from also running the general crop path
					// below.
					return;
                }
             //Behandel overige gewassen
				Handler.removeSeed(inventory, seedType);
				//Auto-pickup: doorloop het inventory tot het eerste lege slot
				if(SettingsManager.getConfig().getBoolean("Seeds.Settings.auto-pickup")) {
						for (int slotIndex = 0; slotIndex < inventory.getSize(); slotIndex++) {
							ItemStack currentItems = inventory.getItem(slotIndex);
									if (currentItems == null) {
										break;
									}
						} 
					}
			    event.setCancelled(true);
				// Drops follow the same full-inventory and x2 permission rules as the cocoa
				// branch.
				for(ItemStack s : block.getDrops()) {
					//Check als het inventory volledig is of niet
					if(!Handler.isInventoryFull(player)) {
						if(SettingsManager.getConfig().getBoolean("Seeds.x2Enable")){
							//Permission-check
							if(!player.hasPermission("SimpleReplant." + block.getType() + ".x2") && !player.hasPermission("SimpleReplant.ALL.x2")) {
								player.getInventory().addItem(s);
							} else {
								player.getInventory().addItem(s);
								player.getInventory().addItem(s);
							}
						} else {
							player.getInventory().addItem(s);
						}
					} else {
						if(SettingsManager.getConfig().getBoolean("Seeds.x2Enable")){
							if(!player.hasPermission("SimpleReplant." + block.getType() + ".x2") && !player.hasPermission("SimpleReplant.ALL.x2")) {
								block.getWorld().dropItemNaturally(block.getLocation(), s);
							} else {
								block.getWorld().dropItemNaturally(block.getLocation(), s);
								block.getWorld().dropItemNaturally(block.getLocation(), s);
							}
						} else {
							block.getWorld().dropItemNaturally(block.getLocation(), s);
						}
					}
				}
				//Vervang de plant door lucht.
				block.setType(XMaterial.AIR.parseMaterial());
				//Replant de seed
				new BukkitRunnable() {
					@Override
					public void run() {
					Handler.playParticle(block);
					// Handler.replantCrop receives the location and the original crop type, and no
					// facing needs restoring here.
					Handler.replantCrop(block.getLocation(), cropBlockType);
					Main.SoundReplant(block.getLocation(), block.getType().name());
					}
				}.runTaskLater(Main.getMain(), Main.taskSecondFormat(1));
			}
		}
	}
}

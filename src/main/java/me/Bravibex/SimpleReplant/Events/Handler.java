/*
 * Shared static helpers for the replant listeners. They read the chat messages once when the class
 * loads, add colour codes to text and report update checks, and spawn particles using config
 * values. Three fixed lookup maps link a crop to its seed, a seed to its crop and a crop or
 * sapling to its permission node. They also remove one seed from an inventory, check crop age and
 * put a crop or sapling block back in place. The maps are filled once in the static block and only
 * read after that.
 */
package me.Bravibex.SimpleReplant.Events;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.Bravibex.SimpleReplant.Configuration.SettingsManager;
import me.Bravibex.SimpleReplant.Main;
import me.Bravibex.SimpleReplant.Update;
import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.particles.XParticle;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.CropState;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.Ageable;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.material.CocoaPlant;
import org.bukkit.material.Crops;
import org.bukkit.material.MaterialData;

public class Handler {

	/**
	 * Matches a '#' followed by exactly six hex digits, for example "#ff00aa".
	 */
	private static final Pattern HEX_PATTERN = Pattern.compile("#[a-fA-F0-9]{6}");

	public static String command_reload = "reload";
	public static String command = "simplereplant";

	/**
	 * Built once when the class loads from the two fields above, giving
	 * "simplereplant.use.reload".
	 */
	public static String permission_reload = command+".use."+command_reload;
	/**
	 * These messages are read when the class is first loaded, and again by
	 * SettingsManager.reloadConfig.
	 */
	public static String prefix = SettingsManager.getConfig().getString("Settings.prefix");
	public static String reload = SettingsManager.getConfig().getString("Settings.reload");
	public static String unknown = SettingsManager.getConfig().getString("Settings.unknown-command");
	public static String permission = SettingsManager.getConfig().getString("Settings.permission");


	/**
	 * When the update check fails, the sender gets no message and the failure is logged.
	 */
	public static void sendUpdateMessage(CommandSender sender) {

		// A new Update is made on each call, so each call runs a fresh check.
		Update updater = new Update(Main.getMain(), Main.spigotid);
		try {
			if(updater.checkForUpdates()){
				// The prefix is joined to the text before colouring, so '&' codes in both the
				// prefix and the text get translated.
				sender.sendMessage(Handler.applyColor((prefix + "&8- &eAn update was found! New version: &c" + updater.getLatestVersion() + " &edownload; &7" + updater.getResourceURL())));
			} else {
				sender.sendMessage(Handler.applyColor((prefix + "&8- &eNo update found. Good games. &8(&cv" + Main.getMain().getDescription().getVersion() + "&8)")));
			}
		} catch (Exception e) {
			Main.getMain().getLogger().warning("Could not check for updates: " + e);
		}
	}

	/**
	 * Turns hex colours into chat colours first, then translates '&' codes. For example,
	 * "&c#00ff00Hi" becomes red, then green, "Hi".
	 */
	public static String applyColor(String text) {
		// Hex colours are converted only when the server version string contains "1.16" or "1.17".
		// On any other version, "#rrggbb" stays in the text as plain characters.
		if(Bukkit.getVersion().contains("1.16") || Bukkit.getVersion().contains("1.17")) {
			Matcher match = HEX_PATTERN.matcher(text);
			while (match.find()) {
				String color = text.substring(match.start(), match.end());
				// String.replace swaps every copy of this exact colour in the text at once.
				text = text.replace(color, ChatColor.of(color)+"");
				// The text has changed, so the old match positions are no longer valid and the
				// scan starts again from the beginning.
				match = HEX_PATTERN.matcher(text);
			}
		}

		return ChatColor.translateAlternateColorCodes('&', text);
	}

	/**
	 * Reads the sapling particle settings on each call, so config changes take effect without a
	 * restart. An unknown particle name makes it return without spawning anything. particle-size
	 * is the particle count, and a, b and c are the x, y and z spread.
	 */
	public static void playParticleTree(Block block) {
		BlockState state = block.getState();
		String particle = SettingsManager.getConfig().getString("Tree-Saplings.Settings.Auto-Replant.particle");
		Integer size = SettingsManager.getConfig().getInt("Tree-Saplings.Settings.Auto-Replant.particle-size");
		Double radius_A = SettingsManager.getConfig().getDouble("Tree-Saplings.Settings.Auto-Replant.particle-radius.a");
		Double radius_B = SettingsManager.getConfig().getDouble("Tree-Saplings.Settings.Auto-Replant.particle-radius.b");
		Double radius_C = SettingsManager.getConfig().getDouble("Tree-Saplings.Settings.Auto-Replant.particle-radius.c");
		if(XParticle.getParticle(particle) == null) {
			return;
		}
		block.getWorld().spawnParticle(XParticle.getParticle(particle), state.getLocation(), size, radius_A, radius_B, radius_C);
	}

	/**
	 * Same as playParticleTree, but reads the Seeds.Settings keys that the column-crop replant
	 * uses.
	 */
	public static void playParticle(Block block) {
		BlockState state = block.getState();
		String particle = SettingsManager.getConfig().getString("Seeds.Settings.particle");
		Integer size = SettingsManager.getConfig().getInt("Seeds.Settings.particle-size");
		Double radius_A = SettingsManager.getConfig().getDouble("Seeds.Settings.particle-radius.a");
		Double radius_B = SettingsManager.getConfig().getDouble("Seeds.Settings.particle-radius.b");
		Double radius_C = SettingsManager.getConfig().getDouble("Seeds.Settings.particle-radius.c");
		if(XParticle.getParticle(particle) == null) {
			return;
		}
		block.getWorld().spawnParticle(XParticle.getParticle(particle), state.getLocation(), size, radius_A, radius_B, radius_C);

	}

    /**
     * Crop block type to the item used to replant it. Sugar cane, cactus, nether wart and bamboo
     * map to themselves because the block and the item share one type.
     */
    private static final Map<XMaterial, XMaterial> cropToSeed = new HashMap<>();
    /**
     * The reverse of cropToSeed, with the same nine pairs.
     */
    private static final Map<XMaterial, XMaterial> seedToCrop = new HashMap<>();
    /**
     * Covers the nine crops and the six saplings. Saplings have a permission entry but no seed or
     * crop entry.
     */
    private static final Map<XMaterial, String> cropPermissions = new HashMap<>();

    static {

        cropToSeed.put(XMaterial.WHEAT, XMaterial.WHEAT_SEEDS);
        cropToSeed.put(XMaterial.SUGAR_CANE, XMaterial.SUGAR_CANE);
        cropToSeed.put(XMaterial.CACTUS, XMaterial.CACTUS);
        cropToSeed.put(XMaterial.POTATOES, XMaterial.POTATO);
        cropToSeed.put(XMaterial.CARROTS, XMaterial.CARROT);
        cropToSeed.put(XMaterial.BEETROOTS, XMaterial.BEETROOT_SEEDS);
        cropToSeed.put(XMaterial.NETHER_WART, XMaterial.NETHER_WART);
        cropToSeed.put(XMaterial.COCOA, XMaterial.COCOA_BEANS);
        cropToSeed.put(XMaterial.BAMBOO, XMaterial.BAMBOO);


        seedToCrop.put(XMaterial.WHEAT_SEEDS, XMaterial.WHEAT);
        seedToCrop.put(XMaterial.SUGAR_CANE, XMaterial.SUGAR_CANE);
        seedToCrop.put(XMaterial.CACTUS, XMaterial.CACTUS);
        seedToCrop.put(XMaterial.POTATO, XMaterial.POTATOES);
        seedToCrop.put(XMaterial.CARROT, XMaterial.CARROTS);
        seedToCrop.put(XMaterial.BEETROOT_SEEDS, XMaterial.BEETROOTS);
        seedToCrop.put(XMaterial.NETHER_WART, XMaterial.NETHER_WART);
        seedToCrop.put(XMaterial.COCOA_BEANS, XMaterial.COCOA);
        seedToCrop.put(XMaterial.BAMBOO, XMaterial.BAMBOO);


        cropPermissions.put(XMaterial.WHEAT, "SimpleReplant.replant.wheat");
        cropPermissions.put(XMaterial.SUGAR_CANE, "SimpleReplant.replant.sugarcane");
        cropPermissions.put(XMaterial.CACTUS, "SimpleReplant.replant.cactus");
        cropPermissions.put(XMaterial.POTATOES, "SimpleReplant.replant.potato");
        cropPermissions.put(XMaterial.CARROTS, "SimpleReplant.replant.carrot");
        cropPermissions.put(XMaterial.BEETROOTS, "SimpleReplant.replant.beetroot");
        cropPermissions.put(XMaterial.NETHER_WART, "SimpleReplant.replant.netherwart");
        cropPermissions.put(XMaterial.COCOA, "SimpleReplant.replant.cocoa");
        cropPermissions.put(XMaterial.BAMBOO, "SimpleReplant.replant.bamboo");
        cropPermissions.put(XMaterial.ACACIA_SAPLING, "SimpleReplant.replant.acacia_sapling");
        cropPermissions.put(XMaterial.BIRCH_SAPLING, "SimpleReplant.replant.birch_sapling");
        cropPermissions.put(XMaterial.DARK_OAK_SAPLING, "SimpleReplant.replant.dark_oak_sapling");
        cropPermissions.put(XMaterial.JUNGLE_SAPLING, "SimpleReplant.replant.jungle_sapling");
        cropPermissions.put(XMaterial.OAK_SAPLING, "SimpleReplant.replant.oak_sapling");
        cropPermissions.put(XMaterial.SPRUCE_SAPLING, "SimpleReplant.replant.spruce_sapling");

    }

    /**
     * Returns null for any type that is not a key in cropToSeed, for example a sapling.
     */
    public static XMaterial getSeedFor(XMaterial crop) {
        return cropToSeed.getOrDefault(crop, null);
    }

    public static XMaterial getCropFor(XMaterial seed) {
        return seedToCrop.getOrDefault(seed, null);
    }

    public static String getReplantPermission(XMaterial crop) {
        return cropPermissions.getOrDefault(crop, null);
    }

    /**
     * firstEmpty returns -1 only when no slot is empty, so an inventory whose stacks are only
     * partly filled still counts as full.
     */
    public static boolean isInventoryFull(Player player) {
        if (player.getInventory().firstEmpty() == -1) return true;
        return false;
    }

    /**
     * Finds the first slot, in index order, whose item matches seedType and lowers that stack by
     * one. If no slot matches, the inventory is left unchanged.
     */
    public static void removeSeed(PlayerInventory inventory, XMaterial seedType) {
        int seedIndexLocation = -1;

        for (int slotIndex = 0; slotIndex < inventory.getSize(); slotIndex++) {
            ItemStack currentItems = inventory.getItem(slotIndex);
            if (currentItems != null && XMaterial.matchXMaterial(currentItems.getType()) == seedType) {
                seedIndexLocation = slotIndex;
                break;
            }
        }

        if (seedIndexLocation != -1) {
            ItemStack seedItemStack = inventory.getItem(seedIndexLocation);

            if (seedItemStack != null) {
                int seedAmount = seedItemStack.getAmount();
                seedItemStack.setAmount(seedAmount - 1);

            }
        }
    }

    /**
     * The cast throws ClassCastException for a block whose data is not Ageable. A crop counts as
     * grown only when its age equals the maximum exactly.
     */
    public static boolean isFullyGrown(Block block) {
        Ageable ageable = (Ageable) block.getBlockData();
        int maximumAge = ageable.getMaximumAge();
        if (ageable.getAge() == maximumAge) return true;
        return false;
    }

    public static boolean hasPermissionsToReplantCrop(Player player, XMaterial cropBlockType) {

        String cropPermission = getReplantPermission(cropBlockType);

        // Either the "SimpleReplant.replant.*" wildcard or the crop's own node from
        // cropPermissions is enough.
        if (!player.hasPermission("SimpleReplant.replant.*") && !player.hasPermission(cropPermission)) return false;
        return true;

    }

    /**
     * Resets growth through the legacy MaterialData API: wheat-style Crops go back to SEEDED and
     * cocoa to SMALL. Any other data is written back unchanged, and update() applies the state to
     * the world.
     */
    public static void reSeed(Block block) {
        BlockState state = block.getState();
        MaterialData md = state.getData();
        if (md instanceof Crops) ((Crops) md).setState(CropState.SEEDED);
        else if (md instanceof CocoaPlant) ((CocoaPlant) md).setSize(CocoaPlant.CocoaPlantSize.SMALL);
        state.setData(md);
        state.update();
    }

    public static void replantCrop(Location location, XMaterial cropBlockType) {
        // Converting the type to a Material and back normalises it before the lookup. Saplings get
        // the tree replant sound with the sapling name on top of the block change.
        if (ReTree.saplingList.contains(XMaterial.matchXMaterial(cropBlockType.parseMaterial()))) { //Reforest
            location.getBlock().setType(cropBlockType.parseMaterial());
            Main.SoundReplant_TREE(location, cropBlockType.name());
        }
        else { //Replant
            location.getBlock().setType(cropBlockType.parseMaterial());
        }
    }

}

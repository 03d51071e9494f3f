/*
 * Checks how the plug-in handles a broken crop or stacked plant: harvest into the breaker's
 * inventory, a replant some ticks later, and each rule that can stop it. Every test starts with
 * Alex joined and holding SimpleReplant.replant.*, places blocks with set, breaks them as a player
 * and reads back blocks, inventories and lying items. Config changes go through ServerTest.config,
 * which edits config.yml and reloads it from the console.
 */
package me.Bravibex.SimpleReplant;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HarvestTest extends ServerTest {
	@BeforeEach
	void farmer() {
		run("join Alex", "perm Alex SimpleReplant.replant.*");
	}

	/**
	 * Breaks wheat of the given age at 0,64,0, waits 20 ticks and expects either wheat back at age
	 * 0 or air.
	 */
	private void assertReplanted(boolean replanted, String player, int age) {
		String out = run("set 0 64 0 WHEAT " + age, "break " + player + " 0 64 0", "tick 20", "block 0 64 0");
		assertTrue(out.contains(replanted ? "block 0,64,0: WHEAT age 0" : "block 0,64,0: AIR"), player + ": " + out);
	}

	@Test
	void grownCropIsHarvestedAndReplanted() {
		// Alex starts with 2 seeds and is expected to end with 1 seed and 1 wheat, so one seed
		// goes into the replant. The spot reads air right after the break and wheat age 0 only
		// after the ticks.
		String out = run("set 0 64 0 WHEAT 7", "give Alex WHEAT_SEEDS 2", "break Alex 0 64 0", "inv Alex", "block 0 64 0", "tick 21", "block 0 64 0");
		assertTrue(out.contains("inventory of Alex: [0: WHEAT_SEEDS x1, 1: WHEAT x1]"), out);
		assertTrue(out.contains("block 0,64,0: AIR"), out);
		assertTrue(out.contains("sound BLOCK_CROP_BREAK at 0,64,0"), out);
		assertTrue(out.contains("particle VILLAGER_HAPPY x10 at 0,64,0"), out);
		assertTrue(out.contains("sound ITEM_CROP_PLANT at 0,64,0"), out);
		assertTrue(out.endsWith("block 0,64,0: WHEAT age 0\n"), out);
	}

	@Test
	void eachCheckCanStopTheReplant() throws IOException {
		// Alex gets 9 seeds because every successful replant in this test uses one. Bob has seeds
		// but no permission, and Carl has the permission but no seeds.
		run("give Alex WHEAT_SEEDS 9", "join Bob", "give Bob WHEAT_SEEDS", "join Carl", "perm Carl SimpleReplant.replant.wheat");
		// Age 6 is short of the age 7 used elsewhere, so the crop counts as unripe.
		assertReplanted(false, "Alex", 6);
		assertReplanted(false, "Bob", 7);
		assertReplanted(false, "Carl", 7);
		run("mode Alex CREATIVE");
		assertReplanted(false, "Alex", 7);
		run("mode Alex SURVIVAL");
		// only-run-on-shift stays on for the rest of the test, so Dan must sneak too.
		config("only-run-on-shift: false", "only-run-on-shift: true");
		assertReplanted(false, "Alex", 7);
		run("sneak Alex");
		assertReplanted(true, "Alex", 7);
		// With Crop-Tool on, Alex fails for lack of a hoe; Dan's hoe lands in slot 0, the held
		// slot.
		config("Crop-Tool:\n  enable: false", "Crop-Tool:\n  enable: true");
		assertReplanted(false, "Alex", 7);
		run("join Dan", "give Dan DIAMOND_HOE", "give Dan WHEAT_SEEDS", "perm Dan SimpleReplant.replant.wheat", "sneak Dan");
		assertReplanted(true, "Dan", 7);
		config("  WHEAT: true", "  WHEAT: false");
		assertReplanted(false, "Dan", 7);
	}

	/**
	 * x2 needs both x2Enable and SimpleReplant.ALL.x2. The first break gives 1 wheat; with the
	 * permission, the second adds a doubled 2, so 1 + 2 = 3.
	 */
	@Test
	void x2NeedsItsPermissionAndAFullInventoryDrops() throws IOException {
		config("x2Enable: false", "x2Enable: true");
		String out = run("set 0 64 0 WHEAT 7", "give Alex WHEAT_SEEDS 5", "break Alex 0 64 0", "inv Alex");
		assertTrue(out.contains("1: WHEAT x1]"), out);
		out = run("perm Alex SimpleReplant.ALL.x2", "set 0 64 0 WHEAT 7", "break Alex 0 64 0", "inv Alex");
		assertTrue(out.contains("1: WHEAT x3]"), out);
		// 2176 is 34 × 64, enough to fill the 34 slots left beside seeds and wheat at 64 a stack,
		// so the doubled 2 wheat are expected to drop at the block.
		out = run("give Alex STONE 2176", "set 0 64 0 WHEAT 7", "break Alex 0 64 0", "items");
		assertTrue(out.contains("items: [WHEAT x2 at 0,64,0]"), out);
	}

	public static class Protect implements Listener {
		/**
		 * LOW runs before NORMAL and later priorities, so the plug-in's handler sees the break
		 * already cancelled. The test expects no harvest, replant or drops for both the wheat and
		 * the cactus.
		 */
		@EventHandler(priority = EventPriority.LOW)
		public void protect(BlockBreakEvent event) {
			event.setCancelled(true);
		}
	}

	@Test
	void breakCancelledBeforeIsLeftAlone() {
		Bukkit.getPluginManager().registerEvents(new Protect(), Main.getMain());
		String out = run("set 0 64 0 WHEAT 7", "give Alex WHEAT_SEEDS", "set 1 64 1 CACTUS", "set 1 65 1 CACTUS", "give Alex CACTUS",
				"break Alex 0 64 0", "break Alex 1 64 1", "tick 20", "inv Alex", "block 0 64 0", "block 1 65 1", "items");
		assertTrue(out.contains("inventory of Alex: [0: WHEAT_SEEDS x1, 1: CACTUS x1]"), out);
		assertTrue(out.contains("block 0,64,0: WHEAT age 7") && out.contains("block 1,65,1: CACTUS") && out.contains("items: []"), out);
	}

	@Test
	void cocoaIsReplantedSmallFacingAsBefore() {
		// Cocoa at age 2 facing EAST should come back at age 0 with the same facing.
		String out = run("set 5 64 5 COCOA 2 EAST", "give Alex COCOA_BEANS", "break Alex 5 64 5", "tick 20", "block 5 64 5");
		assertTrue(out.contains("block 5,64,5: COCOA age 0 facing EAST"), out);
	}

	@Test
	void stackedPlantIsHarvestedAndItsBaseReplanted() {
		// Stone caps a three-cactus column. Breaking the base should take all three: 1 given + 3
		// harvested − 1 replanted = 3. The stone stays and the base regrows at age 0.
		String out = run("set 0 64 0 CACTUS", "set 0 65 0 CACTUS", "set 0 66 0 CACTUS", "set 0 67 0 STONE", "give Alex CACTUS",
				"break Alex 0 64 0", "inv Alex", "block 0 66 0", "block 0 67 0", "tick 20", "block 0 64 0");
		assertTrue(out.contains("inventory of Alex: [0: CACTUS x3]"), out);
		assertTrue(out.contains("block 0,66,0: AIR") && out.contains("block 0,67,0: STONE"), out);
		assertTrue(out.contains("block 0,64,0: CACTUS age 0"), out);
	}

	@Test
	void stackedPlantCountsX2FullInventoryAndSingleBlock() throws IOException {
		// A lone bamboo is expected to be left as air, with one bamboo lying at the spot.
		String out = run("give Alex BAMBOO", "set 0 64 0 BAMBOO", "break Alex 0 64 0", "tick 20", "block 0 64 0", "items");
		assertTrue(out.contains("block 0,64,0: AIR") && out.contains("items: [BAMBOO x1 at 0,64,0]"), out);
		config("x2Enable: false", "x2Enable: true");
		String[] column = {"set 0 64 0 SUGAR_CANE", "set 0 65 0 SUGAR_CANE", "break Alex 0 64 0", "inv Alex", "items"};
		run("give Alex SUGAR_CANE 3");
		// Alex holds 3 cane and, without an x2 permission, the two-block column gives 3 + 2 − 1
		// replanted = 4.
		assertTrue(run(column).contains("1: SUGAR_CANE x4]"));
		run("give Alex STONE 2176");
		assertTrue(run(column).contains("SUGAR_CANE x2 at 0,64,0"));
		run("perm Alex SimpleReplant.SUGAR_CANE.x2");
		assertTrue(run(column).contains("SUGAR_CANE x6 at 0,64,0"));
	}
}

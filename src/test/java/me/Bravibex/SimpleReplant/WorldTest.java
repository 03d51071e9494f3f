/*
 * Checks the planting of dropped saplings and farmland protection. Each test starts with Alex
 * holding every replant permission, grass at 0,63,0 as soil and stone at 5,63,5, where nothing
 * should be planted.
 */
package me.Bravibex.SimpleReplant;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorldTest extends ServerTest {
	@BeforeEach
	void forester() {
		run("join Alex", "perm Alex SimpleReplant.replant.*", "set 0 63 0 GRASS_BLOCK", "set 5 63 5 STONE");
	}

	@Test
	void droppedSaplingIsPlantedOnSoil() {
		// Of three dropped saplings, one is expected planted after 20 ticks and two still lying.
		String out = run("drop Alex OAK_SAPLING 3 0 64 0", "tick 20", "block 0 64 0", "items", "tick 1");
		assertTrue(out.contains("block 0,64,0: OAK_SAPLING"), out);
		assertTrue(out.contains("items: [OAK_SAPLING x2 at 0,64,0]"), out);
		assertTrue(out.contains("particle VILLAGER_HAPPY x10 at 0,64,0") && out.contains("sound BLOCK_GRASS_PLACE at 0,64,0"), out);
	}

	@Test
	void saplingOffSoilIsForgottenWithoutStoppingOtherTasks() {
		// A sapling over stone is watched for 190 ticks. The wheat replant afterwards must still
		// happen and the stone spot stay air.
		String out = run("drop Alex OAK_SAPLING 1 5 64 5", "tick 190", "set 0 64 0 WHEAT 7", "give Alex WHEAT_SEEDS",
				"break Alex 0 64 0", "tick 20", "block 0 64 0", "block 5 64 5");
		assertTrue(out.contains("block 0,64,0: WHEAT age 0"), out);
		assertTrue(out.contains("block 5,64,5: AIR"), out);
	}

	@Test
	void saplingStacksStayApart() {
		// Sapling drops must stay separate items, while the two seed drops merge into one x2.
		String out = run("drop Alex OAK_SAPLING 1 5 64 5", "drop Alex OAK_SAPLING 1 5 64 5", "drop Alex WHEAT_SEEDS 1 5 64 5", "drop Alex WHEAT_SEEDS 1 5 64 5", "items");
		assertTrue(out.contains("items: [OAK_SAPLING x1 at 5,64,5, OAK_SAPLING x1 at 5,64,5, WHEAT_SEEDS x2 at 5,64,5]"), out);
	}

	@Test
	void farmlandIsTrampledOnlyWithoutFarmProtect() throws IOException {
		// farm-protect starts true in config.yml, so stepping leaves farmland; once it is false,
		// the block turns to dirt.
		assertTrue(run("set 1 63 1 FARMLAND", "step Alex 1 63 1", "block 1 63 1").contains("FARMLAND"));
		config("farm-protect: true", "farm-protect: false");
		assertTrue(run("step Alex 1 63 1", "block 1 63 1").contains("block 1,63,1: DIRT"));
	}
}

// Stand-in for a Bukkit server's block: a live view of one spot of the world.
package standin;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

final class StandInBlock implements Block {
	private static final Map<Material, Material> DROPS = Map.of(Material.CARROTS, Material.CARROT, Material.POTATOES, Material.POTATO,
			Material.BEETROOTS, Material.BEETROOT, Material.COCOA, Material.COCOA_BEANS);
	private final StandInWorld world;
	private final int x, y, z;

	StandInBlock(StandInWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	private StandInState stored() {
		return world.blocks.getOrDefault(List.of(x, y, z), new StandInState(this, Material.AIR, 0, BlockFace.NORTH));
	}

	void set(Material type, int age, BlockFace facing) {
		world.blocks.put(List.of(x, y, z), new StandInState(this, type, age, facing));
	}

	public Material getType() {
		return stored().type;
	}

	/** A new type starts at age 0. */
	public void setType(Material type) {
		set(type, 0, BlockFace.NORTH);
	}

	public BlockData getBlockData() {
		return stored().getMaximumAge() > 0 ? stored() : new BlockData() {
		};
	}

	public BlockState getState() {
		StandInState state = stored();
		return new StandInState(this, state.type, state.age, state.facing);
	}

	/** A crop gives its item, air nothing, any other block itself. */
	public Collection<ItemStack> getDrops() {
		Material type = getType();
		// Each block here drops exactly one item, mapped by DROPS, whereas a real server uses loot
		// tables, so that ripe wheat gives wheat and seeds.
		return type == Material.AIR ? List.of() : List.of(new ItemStack(DROPS.getOrDefault(type, type)));
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}
}

// Stand-in for a Bukkit server's block state and block data: type, age (Minecraft's maximum ages) and facing.
package standin;

import java.util.List;
import java.util.Map;

import org.bukkit.CropState;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.Ageable;
import org.bukkit.material.CocoaPlant;
import org.bukkit.material.Crops;
import org.bukkit.material.MaterialData;

final class StandInState implements BlockState, Ageable {
	private static final Map<Material, Integer> MAX_AGE = Map.of(Material.WHEAT, 7, Material.CARROTS, 7, Material.POTATOES, 7,
			Material.BEETROOTS, 3, Material.NETHER_WART, 3, Material.COCOA, 2, Material.SUGAR_CANE, 15, Material.CACTUS, 15, Material.BAMBOO, 1);
	private static final List<Material> CROPS = List.of(Material.WHEAT, Material.CARROTS, Material.POTATOES, Material.BEETROOTS);
	private final StandInBlock block;
	final Material type;
	final int age;
	final BlockFace facing;
	private MaterialData data;

	StandInState(StandInBlock block, Material type, int age, BlockFace facing) {
		this.block = block;
		this.type = type;
		this.age = age;
		this.facing = facing;
		data = type == Material.COCOA ? new CocoaPlant(CocoaPlant.CocoaPlantSize.values()[age], facing)
				: CROPS.contains(type) ? new Crops(CropState.values()[age]) : new MaterialData();
	}

	public MaterialData getData() {
		return data;
	}

	public void setData(MaterialData data) {
		this.data = data;
	}

	/** Writes this state, with its data, back to its block. */
	public boolean update() {
		if (data instanceof CocoaPlant cocoa) block.set(type, cocoa.getSize().ordinal(), cocoa.getFacing());
		else block.set(type, data instanceof Crops crops ? crops.getState().ordinal() : age, facing);
		// Always writes and returns true, whereas Bukkit's update() without force leaves the block
		// alone and returns false if its type changed since the state was taken.
		return true;
	}

	public Location getLocation() {
		return block.getLocation();
	}

	public int getAge() {
		return age;
	}

	public int getMaximumAge() {
		return MAX_AGE.getOrDefault(type, 0);
	}

	@Override
	public String toString() {
		return type + " age " + age + (type == Material.COCOA ? " facing " + facing : "");
	}
}

// Stand-in for the Bukkit API: the legacy data of cocoa, its size and the way it faces.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class CocoaPlant extends MaterialData {
	public enum CocoaPlantSize {
		SMALL, MEDIUM, LARGE
	}

	private CocoaPlantSize size;
	private final BlockFace facing;

	public CocoaPlant(CocoaPlantSize size, BlockFace facing) {
		this.size = size;
		this.facing = facing;
	}

	public CocoaPlantSize getSize() {
		return size;
	}

	public void setSize(CocoaPlantSize size) {
		this.size = size;
	}

	public BlockFace getFacing() {
		return facing;
	}
}

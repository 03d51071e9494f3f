// Stand-in for the Bukkit API: the legacy data of a crop.
package org.bukkit.material;

import org.bukkit.CropState;

public class Crops extends MaterialData {
	private CropState state;

	public Crops(CropState state) {
		this.state = state;
	}

	public CropState getState() {
		return state;
	}

	public void setState(CropState state) {
		this.state = state;
	}
}

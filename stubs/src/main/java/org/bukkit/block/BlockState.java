// Stand-in for the Bukkit API: a copy of a block that update() writes back.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.material.MaterialData;

public interface BlockState {
	MaterialData getData();

	void setData(MaterialData data);

	boolean update();

	Location getLocation();
}

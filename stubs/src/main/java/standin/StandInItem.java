// Stand-in for a Bukkit server's item entity: it lies on the ground from the moment it is dropped.
package standin;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

final class StandInItem implements Item {
	private final StandInWorld world;
	private final Location location;
	private final ItemStack stack;
	private boolean dead;

	StandInItem(StandInWorld world, Location location, ItemStack stack) {
		this.world = world;
		this.location = location;
		this.stack = stack;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public Location getLocation() {
		return location;
	}

	public boolean isDead() {
		return dead;
	}

	public boolean isOnGround() {
		return true;
	}

	public void remove() {
		dead = true;
		world.items.remove(this);
	}

	@Override
	public String toString() {
		return stack + " at " + location;
	}
}

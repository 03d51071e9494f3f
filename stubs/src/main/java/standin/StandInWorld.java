// Stand-in for a Bukkit server's one world: blocks by spot (air where none is set) and the items lying in it.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.ItemMergeEvent;
import org.bukkit.inventory.ItemStack;

final class StandInWorld implements World {
	private final StandInServer server;
	final Map<List<Integer>, StandInState> blocks = new HashMap<>();
	final List<StandInItem> items = new ArrayList<>();

	StandInWorld(StandInServer server) {
		this.server = server;
	}

	/** The block at the console words X Y Z that start at words[from]. */
	StandInBlock block(String[] words, int from) {
		return new StandInBlock(this, Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	public Block getBlockAt(Location location) {
		return new StandInBlock(this, location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.out.println("sound " + sound + " at " + location);
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
		server.out.println("particle " + particle + " x" + count + " at " + location);
	}

	public Item dropItemNaturally(Location location, ItemStack item) {
		return dropItem(location, item);
	}

	/** The item lies at once; where one of the same material lies, it merges into it unless ItemMergeEvent is cancelled. */
	public Item dropItem(Location location, ItemStack stack) {
		StandInItem item = new StandInItem(this, location, new ItemStack(stack.getType(), stack.getAmount()));
		for (StandInItem target : new ArrayList<>(items)) {
			if (!target.getLocation().equals(location) || target.getItemStack().getType() != stack.getType()) continue;
			ItemMergeEvent event = new ItemMergeEvent(item, target);
			server.callEvent(event);
			if (event.isCancelled()) continue;
			target.getItemStack().setAmount(target.getItemStack().getAmount() + stack.getAmount());
			item.remove();
			return item;
		}
		items.add(item);
		return item;
	}
}

/*
 * Holds farming listeners plus one shared list. One listener cancels farmland trampling when
 * "Seeds.Settings.farm-protect" is on. Another hands uncancelled player item drops to
 * ReTree.Replant_Type_Tree, and a third removes an item from droppedItems 200 ticks after an
 * AutoTreeDetectEvent for it. The last stops enabled sapling item entities from merging.
 */
package me.Bravibex.SimpleReplant.Events;

import java.util.ArrayList;

import me.Bravibex.SimpleReplant.Configuration.SettingsManager;
import me.Bravibex.SimpleReplant.Main;
import me.Bravibex.SimpleReplant.RunEvents.AutoTreeDetectEvent;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ItemMergeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Extra implements Listener {
	//Voorkom het beschadigen van de farmland blok.
	@EventHandler
	public void breakFarm (PlayerInteractEvent event) {
		// Bukkit's getBoolean returns false for a missing key, so protection stays off unless the
		// flag is set.
		if(!(SettingsManager.getConfig().getBoolean("Seeds.Settings.farm-protect"))) return;
		// PHYSICAL is the action Bukkit reports when a player steps or jumps onto a block, so
		// cancelling it keeps trampled farmland from turning into dirt.
		if (event.getAction() == Action.PHYSICAL && event.getClickedBlock().getType() == XMaterial.FARMLAND.parseMaterial())
		     event.setCancelled(true);
	}
	
	/**
	 * Being public and static, droppedItems is one list shared across all Extra instances and
	 * reachable from other classes.
	 */
	public static ArrayList<Item> droppedItems = new ArrayList<>();
	//Wanneer de gebruiker een item dropt, laat ReTree het afhandelen.
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerDropItem (PlayerDropItemEvent e) {
		Item item = e.getItemDrop();
		// MONITOR priority with ignoreCancelled makes this run after other listeners, and only for
		// drops none of them cancelled.
		ReTree.Replant_Type_Tree(e.getPlayer(), e , item);
	}
	//Haal het item na 200 ticks uit droppedItems.
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	 public void treeDetector(AutoTreeDetectEvent e) {
		final Item item = e.getItem();
			// 200 ticks is ten seconds at the 20 ticks per second that Main.taskSecondFormat also
			// uses.
			new BukkitRunnable() {
				@Override
				public void run() {
					if(item != null)if(droppedItems.contains(item)) {
							droppedItems.remove(item);
					}
				}
			}.runTaskLater(Main.getMain(), 200);
	 }
	
	//Wanneer 2 hetzelfde type planten bij elkaar komen gaan deze niet bij elkaar.
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void itemMerge(ItemMergeEvent e) {
		 Item item = e.getEntity();
	     Item target = e.getTarget();
	     ItemStack itemStack = item.getItemStack();
	     ItemStack targetStack = target.getItemStack();
	     Boolean targetEnabled = SettingsManager.getConfig().getBoolean("Tree-Saplings." + XMaterial.matchXMaterial(targetStack).name());
		 Boolean itemEnabled = SettingsManager.getConfig().getBoolean("Tree-Saplings." + XMaterial.matchXMaterial(itemStack).name());
		// Both stacks need their "Tree-Saplings.<XMATERIAL>" flag true; if either is off or
		// missing, the items merge normally.
		if(!targetEnabled || !itemEnabled) return;
		// Once both are enabled, the merge is cancelled if either stack is in ReTree.saplingList,
		// so those dropped items stay separate entities.
		if(ReTree.saplingList.contains(XMaterial.matchXMaterial(itemStack)) || ReTree.saplingList.contains(XMaterial.matchXMaterial(targetStack))) {
			e.setCancelled(true);
		}
	}
}

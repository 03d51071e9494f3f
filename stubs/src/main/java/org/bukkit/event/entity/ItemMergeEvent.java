// Stand-in for the Bukkit API: a lying item is about to merge into another.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Extends Event directly, unlike Bukkit, where it extends EntityEvent.
 */
public class ItemMergeEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final Item item;
	private final Item target;
	private boolean cancelled;

	public ItemMergeEvent(Item item, Item target) {
		this.item = item;
		this.target = target;
	}

	public Item getEntity() {
		return item;
	}

	public Item getTarget() {
		return target;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}

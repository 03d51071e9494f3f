package me.Bravibex.SimpleReplant.RunEvents;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired by ReTree while it tracks an item that a player dropped.
 */
public class AutoTreeDetectEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final Item item;

	public AutoTreeDetectEvent(Player player, Item item) {
		this.item = item;
	}

	public Item getItem() {
		return item;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}

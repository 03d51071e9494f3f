// Stand-in for the Bukkit API: a player acts on a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final Action action;
	private final Block block;
	private boolean cancelled;

	/**
	 * Holds no player, item or face, unlike Bukkit's getPlayer, getItem and getBlockFace.
	 */
	public PlayerInteractEvent(Action action, Block block) {
		this.action = action;
		this.block = block;
	}

	public Action getAction() {
		return action;
	}

	public Block getClickedBlock() {
		return block;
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

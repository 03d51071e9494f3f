// Stand-in for the Bukkit API: a player breaks a block; uncancelled, it drops and turns to air.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Has no drop-items flag or experience, unlike Bukkit's setDropItems and setExpToDrop.
 */
public class BlockBreakEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final Block block;
	private final Player player;
	private boolean cancelled;

	public BlockBreakEvent(Block block, Player player) {
		this.block = block;
		this.player = player;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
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

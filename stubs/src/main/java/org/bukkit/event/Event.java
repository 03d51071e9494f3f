// Stand-in for the Bukkit API: every event hands out the HandlerList of its type.
package org.bukkit.event;

public abstract class Event {
	public abstract HandlerList getHandlers();
}

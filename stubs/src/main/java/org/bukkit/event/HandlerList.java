// Stand-in for the Bukkit API: the handlers registered for one event type, in priority order.
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HandlerList {
	public record Registered(Listener listener, Method method, EventHandler handler) {
	}

	private static final List<HandlerList> all = new ArrayList<>();
	private final List<Registered> registered = new ArrayList<>();

	public HandlerList() {
		all.add(this);
	}

	public void register(Registered handler) {
		registered.add(handler);
		registered.sort(Comparator.comparing(r -> r.handler().priority()));
	}

	public List<Registered> getRegisteredListeners() {
		// Returns a list copy, unlike Bukkit, which returns a RegisteredListener array.
		return new ArrayList<>(registered);
	}

	public static void unregisterAll() {
		for (HandlerList list : all) list.registered.clear();
	}
}

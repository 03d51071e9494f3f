// Stand-in for the Bukkit API: the console or a player.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);

	boolean isOp();
}

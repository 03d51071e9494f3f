// Stand-in for the Bukkit API: a player on the server.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
	PlayerInventory getInventory();

	GameMode getGameMode();

	boolean isSneaking();
}

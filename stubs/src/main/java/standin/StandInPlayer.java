// Stand-in for a Bukkit server's player: survival, holding what the console gave it.
package standin;

import java.util.HashSet;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

final class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	private final boolean op;
	final Set<String> permissions = new HashSet<>();
	final StandInInventory inventory = new StandInInventory();
	GameMode gameMode = GameMode.SURVIVAL;
	boolean sneaking;

	StandInPlayer(StandInServer server, String name, boolean op) {
		this.server = server;
		this.name = name;
		this.op = op;
	}

	public void sendMessage(String message) {
		server.out.println("[to " + name + "] " + ChatColor.stripColor(message));
	}

	/** Operators hold every permission; others what the console gave them. */
	public boolean hasPermission(String node) {
		return op || permissions.contains(node.toLowerCase());
	}

	public boolean isOp() {
		return op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public boolean isSneaking() {
		return sneaking;
	}
}

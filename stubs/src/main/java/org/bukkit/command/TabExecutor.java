// Stand-in for the Bukkit API: an executor that also completes its command.
package org.bukkit.command;

import java.util.List;

public interface TabExecutor extends CommandExecutor {
	List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}

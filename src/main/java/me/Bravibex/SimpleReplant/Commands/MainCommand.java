/*
 * Runs the plugin's command. A first argument equal to Handler.command_reload, ignoring case,
 * sends an update check to the sender and reloads the configuration through SettingsManager. A
 * missing or different argument gets Handler's unknown message. Console senders skip the
 * permission check and the config-file check that players go through. Tab completion offers
 * "reload" only as the first argument. Every branch returns true, so Bukkit never prints the
 * command's usage text.
 */
package me.Bravibex.SimpleReplant.Commands;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.Bravibex.SimpleReplant.Configuration.SettingsManager;
import me.Bravibex.SimpleReplant.Events.Handler;
import me.Bravibex.SimpleReplant.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

//Commando's.
public class MainCommand implements CommandExecutor, TabExecutor{
	//Reload commando & Update checker.
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// This check has to come first, because with no arguments the args[0] read below would
		// throw.
		if (args.length < 1) {
			sender.sendMessage(Handler.applyColor(Handler.prefix + Handler.unknown));
			return true;
		}
		if (args[0].equalsIgnoreCase(Handler.command_reload)) {
			// Non-player senders such as the console get no permission check, and they reload
			// without first checking that config.yml exists.
			if (!(sender instanceof Player)) {
				// Extra words after the subcommand, e.g. "reload now", are answered as unknown
				// rather than ignored.
				if (args.length > 1) {
	                sender.sendMessage(Handler.applyColor(Handler.prefix + Handler.unknown));
	                return true;
	              }
				sender.sendMessage(Handler.applyColor(Handler.prefix + "&aUpdate Checker;"));
				 Handler.sendUpdateMessage(sender);
				SettingsManager.reloadConfig();
				sender.sendMessage(Handler.applyColor(Handler.prefix + Handler.reload));
				return true;
			}
			if (sender.hasPermission(Handler.permission_reload)) {
				if (args.length > 1) {
	                sender.sendMessage(Handler.applyColor(Handler.prefix + Handler.unknown));
	                return true;
				}
				sender.sendMessage(Handler.applyColor(Handler.prefix + "&aUpdate Checker;"));
				Handler.sendUpdateMessage(sender);
				// If config.yml was deleted from the data folder, SettingsManager.setup runs again
				// and defaults are copied before the reload, and the sender is told the file was
				// created.
				File sfile = new File(Main.getMain().getDataFolder(), "config.yml");
				if(!sfile.exists()) {
					
			           SettingsManager.setup(Main.getMain());
			           SettingsManager.getConfig().options().copyDefaults(true);
			           SettingsManager.reloadConfig();
			           sender.sendMessage(Handler.applyColor(Handler.prefix + "&cConfig.yml could not be found."));
			           sender.sendMessage(Handler.applyColor(Handler.prefix + "&cCreated config.yml"));
			           sender.sendMessage(Handler.applyColor(Handler.prefix + Handler.reload));
					return true;
				}else {
				SettingsManager.reloadConfig();
				sender.sendMessage(Handler.applyColor(Handler.prefix + Handler.reload));
				return true;
				}
			}else {
				// A player without Handler.permission_reload gets only this message, and neither
				// the update check nor the reload runs.
				sender.sendMessage(Handler.applyColor(Handler.prefix + Handler.permission));
				return true;
			}
		}else if (!args[0].equalsIgnoreCase(Handler.command_reload)) {
            sender.sendMessage(Handler.applyColor(Handler.prefix + Handler.unknown));
            return true;
          }
		return true;
	}
	
	//Autocomplete bij het commando.
	  public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
	    // Only the entries in commands that start with the typed text end up in completions. For
	    // example, "re" from a permitted sender gives ["reload"], and "x" gives an empty list.
	    List<String> completions = new ArrayList<>();
	    List<String> commands = new ArrayList<>();
	    if (cmd.getName().equalsIgnoreCase("simplereplant")) {
	      // For a second or later argument nothing is added, so an empty list is returned and no
	      // suggestions show.
	      if (args.length == 1) {
	        if (sender.hasPermission("simplereplant.use.reload")) {
	          commands.add("reload");
	        }
	        StringUtil.copyPartialMatches(args[0], commands, completions);
	      } 
	      Collections.sort(completions);
	      return completions;
	    } 
	    // Returning null for any other command makes Bukkit fall back to its default completion of
	    // online player names.
	    return null;
	  }
}

package me.Bravibex.SimpleReplant;

import me.Bravibex.SimpleReplant.Events.Handler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Info implements Listener{
	//When a player joins in, check if the plugin has an update available or not. If the person is OP give a message.
	@EventHandler
	public void onPluginVersion(PlayerJoinEvent e) {
		// A new Update checker is built for every join, and the check runs for every player
		// because it is evaluated before the operator test.
		Update updater = new Update(Main.getMain(), Main.spigotid);
        try {
            // Only operators get the message. Any exception from the check is swallowed, so the
            // join itself is never interrupted.
            if (updater.checkForUpdates() && e.getPlayer().isOp()) {
            	e.getPlayer().sendMessage(Handler.applyColor(Handler.prefix+"&eAn update was found! New version: "+updater.getLatestVersion()+" &edownload: &6"+updater.getResourceURL()));
            }
        }
        catch (Exception ex) {
        }
	}
}

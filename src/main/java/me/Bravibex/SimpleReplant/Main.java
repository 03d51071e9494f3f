/*
 * Plugin entry point. On enable it sets up and reloads the configuration through SettingsManager,
 * checks for an update via Update and logs the result, binds MainCommand to Handler.command and
 * registers four listeners. Only then does it store itself in the static field that getMain
 * returns. It also offers a seconds-to-ticks converter and three sound helpers, each of which
 * reads an "enable" and a "sound" key for a material name and plays the sound in a scheduled task.
 */
package me.Bravibex.SimpleReplant;

import me.Bravibex.SimpleReplant.Commands.MainCommand;
import me.Bravibex.SimpleReplant.Configuration.SettingsManager;
import me.Bravibex.SimpleReplant.Events.BreakEvent;
import me.Bravibex.SimpleReplant.Events.Extra;
import me.Bravibex.SimpleReplant.Events.Handler;
import me.Bravibex.SimpleReplant.Events.OtherPlants;
import com.cryptomorin.xseries.XSound;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin{
	private static Main main;
	/**
	 * spigotid is passed to each Update built here and in Info.
	 */
	public static Integer spigotid = 95633;
	//Zet seconden om naar ticks.
	public static Integer taskSecondFormat(Integer sec) {
		// Multiplies by 20 ticks per second, so taskSecondFormat(1) is 20, the replant delay
		// BreakEvent uses. A null argument throws NullPointerException on unboxing.
		return sec*20;
	}
	
	//Speel het geluid af van trees. Type is de soort hout.
	public static void SoundReplant_TREE(final Location p, final String type) {
		
		// The sound plays from a task scheduled with delay 0, which the scheduler runs on a later
		// server tick, not inside this call. For example, type "OAK_LOG" reads
		// "...type.OAK_LOG.enable" and "...type.OAK_LOG.sound".
		new BukkitRunnable() {
			
			@Override
			public void run() {
		        if(SettingsManager.getConfig().getBoolean("Tree-Saplings.Settings.Auto-Replant.Sound.on-Replant.type."+type+".enable")) {
			           // When the sound key is missing, String.valueOf turns null into "null", and
			           // XSound.valueOf throws IllegalArgumentException inside the task, as it
			           // does for any unknown sound name.
			           String sound = String.valueOf(SettingsManager.getConfig().getString("Tree-Saplings.Settings.Auto-Replant.Sound.on-Replant.type."+type+".sound"));
			           XSound.valueOf(sound).play(p, 2.0F, 2.0F);
		        }
			}
		}.runTaskLater(main, 0);
	}
	
	//speel het geluid af waneer een plant geplant wordt.
	public static void SoundReplant(final Location p, final String type) {
		
		new BukkitRunnable() {
			
			@Override
			public void run() {
		        // BreakEvent passes the crop's material name, e.g. "WHEAT", which selects the key
		        // "Seeds.Settings.Sound.on-Replant.type.WHEAT.enable".
		        if(SettingsManager.getConfig().getBoolean("Seeds.Settings.Sound.on-Replant.type."+type+".enable")) {
			           String sound = String.valueOf(SettingsManager.getConfig().getString("Seeds.Settings.Sound.on-Replant.type."+type+".sound"));
			           XSound.valueOf(sound).play(p, 2.0F, 2.0F);
		        }
			}
		}.runTaskLater(main, 0);
	}
	
	//speel het geluid af waneer een plant kapot gaat.		
	public static void SoundBreak(final Location p, final String type) {
		
		new BukkitRunnable() {
			
			@Override
			public void run() {
		        if(SettingsManager.getConfig().getBoolean("Seeds.Settings.Sound.on-Break.type."+type+".enable")) {
			           String sound = String.valueOf(SettingsManager.getConfig().getString("Seeds.Settings.Sound.on-Break.type."+type+".sound"));
			           XSound.valueOf(sound).play(p, 2.0F, 2.0F);
		        }
			}
		}.runTaskLater(main, 0);
	}
	
	//Open het plugin.
	@Override
	public void onEnable() {
		getLogger().info("Loading files...");
		getLogger().info("Author: Lumenfield");
		getLogger().info("Contributors: (me)Lumenfield, XSeries");
		getLogger().info("Version: "+ getDescription().getVersion());
		getLogger().info("Working version: "+Bukkit.getServer().getBukkitVersion());
		getLogger().info("> My Plugins: https://plugins.example/authors/lumenfield/ <");
		getLogger().info("> Thanks for the download SimpleReplant plugin. <");
		getLogger().info("> Please give ratings for more updates and plugins. <");
		getLogger().info("Did you found a bug? | Contact me on Discord: Lumenfield#0000");
		//Config
		SettingsManager.setup(this);
        this.getConfig().options().copyDefaults(true);
        SettingsManager.reloadConfig();
        getLogger().info("Update Checker;");
        //Check for plugin update.
        Update updater = new Update(this, spigotid);
        try {
            // The update check runs during enable, and any exception is logged so startup
            // continues.
            if (updater.checkForUpdates()) {
            	getLogger().info("- An update was found! New version: "+updater.getLatestVersion()+" download: "+updater.getResourceURL());
            } else {
            	getLogger().info("- No update found. Good games. (v"+getDescription().getVersion()+")");
            }
        }
        catch (Exception e) {
        	getLogger().warning("- Could not check for updates: " + e);
        }
        // getCommand returns null for a command not declared in plugin.yml, so Handler.command
        // must name a declared command.
        getCommand(Handler.command).setExecutor(new MainCommand());
		Bukkit.getPluginManager().registerEvents(new BreakEvent(), this);
		Bukkit.getPluginManager().registerEvents(new OtherPlants(), this);
		Bukkit.getPluginManager().registerEvents(new Extra(), this);
		Bukkit.getPluginManager().registerEvents(new Info(), this);
		// main is set last, so getMain returns null until enable finishes, and the update check
		// above passes this directly. The sound helpers use main as task owner, so they only work
		// once enabling is done.
		main = this;
	}
	
	//stop het plugin
	@Override
	public void onDisable() {
		
	}
	
	//Haal het main plugin op.
	public static Main getMain() {
		return main;
	}

}

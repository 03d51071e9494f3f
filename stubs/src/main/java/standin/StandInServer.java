// Stand-in for a Bukkit server (none can be had here): loads plug-ins, runs one world, ticks tasks, reads a console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	static final String USAGE = "lines: join NAME [op] | perm NAME NODE | give NAME MATERIAL [AMOUNT] | sneak NAME | mode NAME GAMEMODE"
			+ " | set X Y Z MATERIAL [AGE] [FACING] | break NAME X Y Z | drop NAME MATERIAL AMOUNT X Y Z | step NAME X Y Z"
			+ " | as NAME COMMAND | tab NAME COMMAND | tick N | inv NAME | block X Y Z | items | a plug-in's command";
	final PrintStream out;
	final StandInWorld world = new StandInWorld(this);
	private final Map<String, StandInPlayer> players = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("[to console] " + ChatColor.stripColor(message));
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	};
	private long currentTick;
	private int lastTaskId;

	public StandInServer(PrintStream out) {
		this.out = out;
		HandlerList.unregisterAll();
		Bukkit.setServer(this);
	}

	/** Run in a folder whose plugins/ holds the plug-ins' jars; console lines come on standard input. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		File folder = new File("plugins");
		for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()), folder);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) server.command(line);
	}

	/** Loads the plug-in whose plugin.yml the loader holds, with its data folder in folder, and enables it. */
	public JavaPlugin load(ClassLoader loader, File folder) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + description.getName() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		plugin.init(description, new File(folder, description.getName()), logger);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	/** Runs one console line; a wrong line gets the usage and the console goes on. */
	public void command(String line) {
		String[] a = line.trim().split(" +");
		try {
			switch (a[0]) {
				case "join" -> {
					StandInPlayer player = new StandInPlayer(this, a[1], a.length > 2 && a[2].equals("op"));
					players.put(a[1], player);
					callEvent(new PlayerJoinEvent(player));
				}
				case "perm" -> player(a[1]).permissions.add(a[2].toLowerCase());
				case "give" -> player(a[1]).getInventory().addItem(new ItemStack(Material.valueOf(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1));
				case "sneak" -> player(a[1]).sneaking = !player(a[1]).sneaking;
				case "mode" -> player(a[1]).gameMode = GameMode.valueOf(a[2]);
				case "set" -> world.block(a, 1).set(Material.valueOf(a[4]), a.length > 5 ? Integer.parseInt(a[5]) : 0,
						a.length > 6 ? BlockFace.valueOf(a[6]) : BlockFace.NORTH);
				case "break" -> {
					Block block = world.block(a, 2);
					BlockBreakEvent event = new BlockBreakEvent(block, player(a[1]));
					callEvent(event);
					if (event.isCancelled()) return;
					// Items drop even when a creative player breaks the block, whereas a real
					// server drops nothing for a player in creative mode.
					for (ItemStack drop : block.getDrops()) world.dropItemNaturally(block.getLocation(), drop);
					block.setType(Material.AIR);
				}
				case "drop" -> {
					Location at = world.block(a, 4).getLocation();
					callEvent(new PlayerDropItemEvent(player(a[1]), world.dropItem(at, new ItemStack(Material.valueOf(a[2]), Integer.parseInt(a[3])))));
				}
				case "step" -> {
					Block block = world.block(a, 2);
					player(a[1]);
					PlayerInteractEvent event = new PlayerInteractEvent(Action.PHYSICAL, block);
					callEvent(event);
					// Every step tramples farmland here, whereas a real server tramples it only by
					// chance, after a fall.
					if (!event.isCancelled() && block.getType() == Material.FARMLAND) block.setType(Material.DIRT);
				}
				case "as" -> dispatch(player(a[1]), line.trim().split(" +", 3)[2]);
				case "tab" -> {
					String[] words = line.trim().split(" +", 3)[2].replaceFirst("^/", "").split(" ", -1);
					Command cmd = find(words[0]);
					out.println("completions: " + ((TabExecutor) cmd.getExecutor()).onTabComplete(player(a[1]), cmd, words[0], Arrays.copyOfRange(words, 1, words.length)));
				}
				case "tick" -> tick(Integer.parseInt(a[1]));
				case "inv" -> {
					List<String> slots = new ArrayList<>();
					for (int i = 0; i < 36; i++) if (player(a[1]).getInventory().getItem(i) != null) slots.add(i + ": " + player(a[1]).getInventory().getItem(i));
					out.println("inventory of " + a[1] + ": " + slots);
				}
				case "block" -> out.println("block " + world.block(a, 1).getLocation() + ": " + world.block(a, 1).getState());
				case "items" -> out.println("items: " + world.items);
				default -> {
					if (find(a[0]) == null) throw new IllegalArgumentException(a[0]);
					dispatch(console, line.trim());
				}
			}
		} catch (RuntimeException e) {
			out.println(USAGE);
		}
	}

	private StandInPlayer player(String name) {
		StandInPlayer player = players.get(name);
		if (player == null) throw new IllegalArgumentException("no player " + name);
		return player;
	}

	private Command find(String label) {
		for (JavaPlugin plugin : plugins) if (plugin.getCommand(label) != null) return plugin.getCommand(label);
		return null;
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" +");
		Command cmd = find(words[0]);
		// Unlike a real server, this does not check the command's permission from plugin.yml, and
		// a false result from onCommand sends no usage message.
		if (cmd == null) sender.sendMessage("Unknown command.");
		else guard("running /" + line, () -> cmd.getExecutor().onCommand(sender, cmd, words[0], Arrays.copyOfRange(words, 1, words.length)));
	}

	/** Runs what a plug-in hands the server, and logs what it throws instead of passing it on. */
	void guard(String what, Runnable run) {
		try {
			run.run();
		} catch (Exception e) {
			out.println("[SEVERE] error " + what + ": " + (e.getCause() != null ? e.getCause() : e));
		}
	}

	public String getVersion() {
		// Fixed strings, whereas a real server reports its own build.
		return "StandIn (MC: 1.17.1)";
	}

	public String getBukkitVersion() {
		return "1.17.1-R0.1-SNAPSHOT";
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are scanned, so a non-public @EventHandler is never registered,
		// whereas Bukkit also registers a listener's declared private ones.
		for (java.lang.reflect.Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler == null) continue;
			try {
				HandlerList list = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
				list.register(new HandlerList.Registered(listener, method, handler));
			} catch (ReflectiveOperationException e) {
				// A real server logs a handler whose parameter is wrong and goes on, whereas this
				// throws, so that listener's later handlers stay unregistered.
				throw new IllegalArgumentException(method + " takes no event with a HandlerList", e);
			}
		}
	}

	public void callEvent(Event event) {
		for (HandlerList.Registered r : event.getHandlers().getRegisteredListeners()) {
			if (r.handler().ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) continue;
			guard("passing " + event.getClass().getSimpleName() + " to " + r.method().getName(), () -> {
				try {
					r.method().invoke(r.listener(), event);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e.getCause());
				}
			});
		}
	}

	private final class Task implements BukkitTask {
		final int id = ++lastTaskId;
		final Plugin plugin;
		final Runnable run;
		final long period;
		long due;

		Task(Plugin plugin, Runnable run, long delay, long period) {
			this.plugin = plugin;
			this.run = run;
			this.period = period;
			due = currentTick + Math.max(1, delay);
			tasks.add(this);
		}
	}

	/** Runs n server ticks: each runs the tasks that are due, in the order they were scheduled. */
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			currentTick++;
			for (Task task : new ArrayList<>(tasks)) {
				if (!tasks.contains(task) || task.due > currentTick) continue;
				if (task.period > 0) task.due += task.period;
				else tasks.remove(task);
				guard("running task " + task.id, task.run);
			}
		}
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return new Task(plugin, task, delay, 0);
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return new Task(plugin, task, delay, 0).id;
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		// A period of 0 or less makes the task run once here, whereas a real server repeats a task
		// with a period of 0 every tick.
		return new Task(plugin, task, delay, period).id;
	}

	public void cancelTask(int taskId) {
		tasks.removeIf(task -> task.id == taskId);
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}
}

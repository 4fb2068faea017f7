// The stand-in server: it does the host's part for one plug-in jar and no more. Not the real
// server; it prints what players get and what changes in the worlds, one line each.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipFile;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPortalEnterEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Run with the plug-in jar as its argument; it then reads one action a line from standard input
 * (see the README) and disables the plug-in when the input ends.
 */
public final class CraftServer implements Server {

    private final File folder;
    private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final SimplePluginManager pluginManager = new SimplePluginManager(this::print);
    private final CraftScheduler scheduler = new CraftScheduler(this);
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<String> output = new ArrayList<>();
    private final Thread mainThread = Thread.currentThread();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            print("to console: " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    public CraftServer(File folder) {
        this.folder = folder;
        // Only these two worlds; the real server loads its worlds from their folders.
        worlds.put("world", new CraftWorld("world", this));
        worlds.put("world_voyage", new CraftWorld("world_voyage", this));
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."));
        for (String jar : args) {
            server.loadPlugin(new File(jar));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.handle(line);
        }
        server.disablePlugins();
    }

    /**
     * Loads the jar as its plugin.yml says, with plugins/<name>/ as its data folder, and enables it.
     */
    public JavaPlugin loadPlugin(File jar) throws Exception {
        YamlConfiguration description = new YamlConfiguration();
        try (ZipFile zip = new ZipFile(jar)) {
            description.loadFromString(new BufferedReader(new InputStreamReader(zip.getInputStream(zip.getEntry("plugin.yml")), StandardCharsets.UTF_8))
                    .lines().reduce("", (a, b) -> a + b + "\n"));
        }
        JavaPlugin plugin = JavaPlugin.load(this, jar, description.getString("main"), description.getString("name"), new File(folder, "plugins"));
        plugins.add(plugin);
        print("Enabling " + plugin.getName() + " v" + description.getString("version"));
        // onEnable is called directly: no PluginEnableEvent follows, and an exception leaves
        // loadPlugin, where the real server logs it and goes on.
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugins() {
        // Disabled in load order here, and their tasks stay scheduled; the real server goes last
        // to first and cancels each plugin's tasks.
        for (JavaPlugin plugin : plugins) {
            print("Disabling " + plugin.getName());
            plugin.onDisable();
            pluginManager.callEvent(new PluginDisableEvent(plugin));
        }
        plugins.clear();
    }

    /**
     * Carries out one action line; what it cannot read it says so and skips.
     */
    public void handle(String line) {
        String[] a = line.trim().split(" +");
        if (a[0].isEmpty() || a[0].startsWith("#")) {
            return;
        }
        try {
            switch (a[0]) {
                case "join":
                    CraftPlayer joined = new CraftPlayer(a[1], new Location(worlds.get("world"), num(a[2]), num(a[3]), num(a[4])), this);
                    // No login or join event is fired here, as the real server does.
                    players.put(a[1].toLowerCase(Locale.ROOT), joined);
                    print(a[1] + " joined at " + joined.getLocation());
                    return;
                case "op":
                    players.get(a[1].toLowerCase(Locale.ROOT)).setOp(true);
                    return;
                case "setblock":
                    worlds.get(a.length > 5 ? a[5] : "world").getBlockAt((int) num(a[1]), (int) num(a[2]), (int) num(a[3])).setType(Material.valueOf(a[4]));
                    return;
                case "tick":
                    scheduler.tick(Integer.parseInt(a[1]));
                    return;
                case "console":
                    // No ServerCommandEvent comes first here, unlike console input on the real
                    // server.
                    command(console, line.substring(line.indexOf('/') + 1));
                    return;
                default:
                    CraftPlayer player = players.get(a[0].toLowerCase(Locale.ROOT));
                    if (player == null) {
                        print("No player " + a[0]);
                        return;
                    }
                    act(player, a, line);
            }
        } catch (RuntimeException | InterruptedException e) {
            print("Cannot do '" + line + "': " + e);
            e.printStackTrace(System.out);
        }
    }

    private void act(CraftPlayer player, String[] a, String line) throws InterruptedException {
        String rest = line.substring(line.indexOf(a[1]));
        if (a[1].startsWith("/")) {
            if (!call(new PlayerCommandPreprocessEvent(player, rest))) {
                // The command runs as typed even if a listener changed the event's message; the
                // real server runs the changed one.
                command(player, rest.substring(1));
            }
            return;
        }
        switch (a[1]) {
            case "chat":
                String message = rest.substring(5);
                Thread chat = new Thread(() -> {
                    if (!call(new AsyncPlayerChatEvent(true, player, message))) {
                        // The original text is printed, so listener changes to the event's
                        // message, format or recipients do not show, unlike on the real server.
                        print("<" + player.getName() + "> " + message);
                    }
                }, "Chat Thread");
                chat.start();
                chat.join();
                return;
            case "tab":
                String[] args = rest.substring(5).split(" ", -1);
                Command command = commandMap.getCommand(args[0]);
                print("completions: " + (command == null ? "[]" : command.tabComplete(player, args[0], Arrays.copyOfRange(args, 1, args.length))));
                return;
            case "rightclick":
                call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.getItemInHand(), block(player, a)));
                return;
            case "step":
                call(new PlayerInteractEvent(player, Action.PHYSICAL, null, block(player, a)));
                return;
            case "portal":
                call(new EntityPortalEnterEvent(player, block(player, a).getLocation()));
                return;
            case "damage":
                damage(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.valueOf(a[2]), 1));
                return;
            case "hit":
                damage(new EntityDamageByEntityEvent(player, players.get(a[2].toLowerCase(Locale.ROOT)), EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1));
                return;
            case "place":
                Block placed = block(player, a);
                if (!call(new BlockPlaceEvent(placed, player))) {
                    // Stone is placed whatever the player holds, and the held item stays.
                    placed.setType(Material.STONE);
                }
                return;
            case "break":
                Block broken = block(player, a);
                if (!call(new BlockBreakEvent(broken, player))) {
                    broken.setType(Material.AIR);
                }
                return;
            case "drop":
                ItemStack held = player.getItemInHand();
                if (held != null && !call(new PlayerDropItemEvent(player))) {
                    // The whole stack leaves slot 0 without an item entity, where the real server
                    // drops one into the world.
                    player.getInventory().setItem(0, null);
                    print(player.getName() + " drops " + held);
                }
                return;
            case "pickup":
                if (!call(new PlayerPickupItemEvent(player))) {
                    player.getInventory().addItem(new ItemStack(Material.STONE));
                }
                return;
            case "click":
                InventoryClickEvent click = new InventoryClickEvent(player.getOpenView(), Integer.parseInt(a[2]), InventoryAction.PICKUP_ALL);
                print(player.getName() + (call(click) ? " clicks slot " + a[2] + ", cancelled" : " clicks slot " + a[2]));
                return;
            case "quit":
                pluginManager.callEvent(new PlayerQuitEvent(player));
                // An open menu keeps the player among its viewers; the real server closes it on
                // quit.
                players.remove(player.getName().toLowerCase(Locale.ROOT));
                print(player.getName() + " left");
                return;
            default:
                print("Unknown action " + a[1]);
        }
    }

    private void command(CommandSender sender, String commandLine) {
        try {
            if (!commandMap.dispatch(sender, commandLine)) {
                sender.sendMessage("Unknown command. Type \"/help\" for help.");
            }
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace(System.out);
        }
    }

    private void damage(EntityDamageEvent event) {
        if (!call(event)) {
            print(((Player) event.getEntity()).getName() + " takes " + event.getDamage() + " " + event.getCause() + " damage");
        }
    }

    /**
     * Hands the event on and tells whether it ended up cancelled.
     */
    private boolean call(Event event) {
        pluginManager.callEvent(event);
        return event instanceof Cancellable && ((Cancellable) event).isCancelled();
    }

    private static Block block(Player player, String[] a) {
        return player.getWorld().getBlockAt((int) Math.floor(num(a[2])), (int) Math.floor(num(a[3])), (int) Math.floor(num(a[4])));
    }

    private static double num(String text) {
        return Double.parseDouble(text);
    }

    /**
     * Prints one line without colour codes, and keeps it for getOutput().
     */
    public synchronized void print(String line) {
        String plain = ChatColor.stripColor(line);
        output.add(plain);
        System.out.println(plain);
    }

    /**
     * Players and worlds may only be changed from the thread that runs the actions and ticks.
     */
    public boolean isPrimaryThread() {
        return Thread.currentThread() == mainThread;
    }

    public synchronized List<String> getOutput() {
        return new ArrayList<>(output);
    }

    /**
     * Looked up by reflection, as on the real server, by the served command framework.
     */
    private CommandMap getCommandMap() {
        return commandMap;
    }

    @Override
    public World getWorld(String name) {
        return worlds.get(name);
    }

    @Override
    public Player getPlayer(String name) {
        // Exact names only, ignoring case; the real getPlayer also takes the start of a name and
        // picks the shortest matching online name.
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public String getBukkitVersion() {
        return "1.8.8-R0.1-SNAPSHOT";
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // No check that size is a multiple of 9; the real server rejects any other size.
        return new CraftInventory(InventoryType.CHEST, size, title, owner);
    }
}

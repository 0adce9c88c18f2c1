// Stand-in for the Minecraft server: loads each plugin jar in plugins/, enables it, then acts out
// the lines read from standard input and prints what each player receives. Tests drive this class.
package org.bukkit.craftbukkit.v1_15_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server {

    private static final String USAGE = "usage: join <player> [op] | quit <player> | break <player> <MATERIAL> <x> <y> <z> [world]"
            + " | cmd <player> <command> [args...] | stop (a player must have joined first)";

    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, CraftPlayer> players = new HashMap<>();
    private final Map<String, World> worlds = new HashMap<>();

    public CraftServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    // Started in the server folder: java -jar bukkit-stand-in-1.0.jar
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, CraftServer.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // At stop the loop only ends, and no plugin's onDisable is called, unlike on a real
        // server's shutdown.
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                // As a real server does, a plugin's failure is logged and the server goes on
                e.printStackTrace();
            }
        }
    }

    // Enables the plugin whose plugin.yml the loader holds, with its data folder in plugins/<name>/
    public void load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        plugins.add(plugin);
        // Bukkit calls onLoad before onEnable, but this stub calls only onEnable.
        plugin.onEnable();
        out.println("enabled " + description.getName() + " " + description.getVersion());
    }

    // Acts out one line; prints the usage for a line it does not know
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        int count = words.length;
        CraftPlayer player = count > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join":
                if (player == null && (count == 2 || count == 3 && words[2].equals("op"))) {
                    player = new CraftPlayer(words[1], count == 3, getWorld("world"), out);
                    players.put(words[1], player);
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                    return;
                }
                break;
            case "quit":
                if (player != null && count == 2) {
                    // The player is removed before the event, so getPlayerExact gives null for him
                    // inside a quit handler, whereas Bukkit still lists a quitting player as
                    // online during PlayerQuitEvent.
                    players.remove(words[1]);
                    pluginManager.callEvent(new PlayerQuitEvent(player));
                    return;
                }
                break;
            case "break":
                if (player != null && (count == 6 || count == 7)) {
                    Block block;
                    try {
                        Location location = new Location(Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5]));
                        block = new Block(Material.valueOf(words[2]), location);
                    } catch (IllegalArgumentException e) {
                        break;
                    }
                    // The player stands at the block he breaks, in its world
                    player.moveTo(getWorld(count == 7 ? words[6] : "world"), block.getLocation());
                    pluginManager.callEvent(new BlockBreakEvent(block, player));
                    return;
                }
                break;
            case "cmd":
                if (player != null && count >= 3) {
                    for (JavaPlugin plugin : plugins) {
                        PluginCommand command = plugin.getCommand(words[2]);
                        if (command != null) {
                            // No permission is checked and the executor's return value is ignored;
                            // Bukkit sends the command's usage when the executor returns false.
                            command.execute(player, Arrays.copyOfRange(words, 3, count));
                            return;
                        }
                    }
                    player.sendMessage("Unknown command.");
                    return;
                }
                break;
        }
        out.println(USAGE);
    }

    private World getWorld(String name) {
        return worlds.computeIfAbsent(name, key -> new World(key, out));
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftPlayer getPlayerExact(String name) {
        // The lookup is case-sensitive here, unlike Bukkit's getPlayerExact, which ignores case.
        return players.get(name);
    }
}

// Stand-in for Bukkit's JavaPlugin: the plugin's data folder, config.yml, description and
// commands, set up by the stand-in server before it calls onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    // The enabled plugins by their main class, for getPlugin
    private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;

    // Called by the stand-in server once it has created the plugin
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.configFile = new File(dataFolder, "config.yml");
        for (String name : description.getCommands()) {
            commands.put(name, new PluginCommand(name));
        }
        PLUGINS.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        return clazz.cast(PLUGINS.get(clazz));
    }

    public void onEnable() {
    }

    // Read from the data folder on first use
    public FileConfiguration getConfig() {
        if (config == null) {
            config = FileConfiguration.load(configFile);
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }

    // Copies the jar's config.yml into the data folder when none is there
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream resource = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.createDirectories(configFile.getParentFile().toPath());
            Files.copy(resource, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Server getServer() {
        return server;
    }

    // The command of that name in plugin.yml, or null
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }
}

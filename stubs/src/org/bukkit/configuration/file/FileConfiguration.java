// Stand-in for Bukkit's FileConfiguration: a configuration read from and written to a YAML file
// with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

    private FileConfiguration(Map<String, Object> map) {
        super(map);
    }

    // An empty configuration when the file is absent or empty
    public static FileConfiguration load(File file) {
        Map<String, Object> map = null;
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                map = new Yaml().load(reader);
            } catch (IOException e) {
                // Bukkit's YamlConfiguration.loadConfiguration logs a read failure and returns an
                // empty configuration instead of throwing.
                throw new UncheckedIOException(e);
            }
        }
        return new FileConfiguration(map == null ? new LinkedHashMap<>() : map);
    }

    /**
     * Bukkit's save(File) throws a checked IOException, whereas this stub wraps it in an unchecked
     * exception.
     */
    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(map, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

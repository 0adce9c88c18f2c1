// Stand-in for Bukkit's PluginDescriptionFile: what the stand-in server reads of plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> yml;

    public PluginDescriptionFile(InputStream stream) {
        yml = new Yaml().load(stream);
    }

    public String getName() {
        return String.valueOf(yml.get("name"));
    }

    public String getVersion() {
        return String.valueOf(yml.get("version"));
    }

    public String getMain() {
        return String.valueOf(yml.get("main"));
    }

    // The names under commands:, none when it is absent
    public Set<String> getCommands() {
        Object commands = yml.get("commands");
        return commands instanceof Map ? ((Map<String, ?>) commands).keySet() : Set.of();
    }
}

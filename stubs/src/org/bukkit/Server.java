// Stand-in for Bukkit's Server, implemented by the stand-in CraftServer.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();

    // The online player of that name, or null
    Player getPlayerExact(String name);
}

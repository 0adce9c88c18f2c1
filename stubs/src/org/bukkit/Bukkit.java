// Stand-in for Bukkit's static entry point: the one running server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    // Each stand-in server sets itself here when it is created
    public static void setServer(Server running) {
        server = running;
    }

    public static Player getPlayerExact(String name) {
        return server.getPlayerExact(name);
    }
}

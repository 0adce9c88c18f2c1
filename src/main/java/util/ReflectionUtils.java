package util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Reaches the server's internal classes, whose package names the server version, e.g.
 * net.minecraft.server.v1_15_R1.
 */
public class ReflectionUtils {

    // The fourth part of the server class's package, as in org.bukkit.craftbukkit.v1_15_R1
    private static String getVersion() {
        return Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    }

    // A dot in the name names a nested class, e.g. IChatBaseComponent.ChatSerializer
    public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
        return Class.forName("net.minecraft.server." + getVersion() + "." + name.replace('.', '$'));
    }

    // Sends the packet through the player's connection: getHandle().playerConnection.sendPacket
    public static void sendPacket(Player player, Object packet) throws ReflectiveOperationException {
        Object handle = player.getClass().getMethod("getHandle").invoke(player);
        Object connection = handle.getClass().getField("playerConnection").get(handle);
        connection.getClass().getMethod("sendPacket", getNMSClass("Packet")).invoke(connection, packet);
    }
}

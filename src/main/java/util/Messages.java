/*
 * Resolves the chat text for a message key, using the plugin config string at that key's path when
 * one is set and a built-in default otherwise, with '&' colour codes translated either way.
 */
package util;

import torvavex.Main;

import org.bukkit.ChatColor;

public class Messages {

    private Main plugin = Main.getPlugin(Main.class);

    public Messages() {

    }

    public enum Message {
        BLOCK_MINED
    }

    /**
     * Returns the path only when the config holds a string there; null makes getMessage fall back
     * to the default.
     */
    private String getConfigPath(Message message) {
        if (message == Message.BLOCK_MINED) {
            String path = "messages.block-mined";
            if (plugin.getConfig().getString(path) != null) return path;
            return null;
        }

        return null;
    }

    private String getDefaultMessage(Message message) {
        if (message == Message.BLOCK_MINED) return ChatColor.translateAlternateColorCodes('&', "&8[&aXrayChat&8]&b {player} &fhas mined a block of {ore} at {location}!"); // default message
        return null;
    }

    public String getMessage(Message message) {
        if (message != null) {
            if (getConfigPath(message) != null) {
                return ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString(getConfigPath(message)));
            } else return ChatColor.translateAlternateColorCodes('&',getDefaultMessage(message));
        }

        // A null key yields null rather than a default.
        return null;
    }
}

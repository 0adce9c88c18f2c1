// Stand-in for Bukkit's PluginCommand: a command of plugin.yml and the executor set for it.
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String name;
    private CommandExecutor executor;

    public PluginCommand(String name) {
        this.name = name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    // Called by the stand-in server when a player types the command
    public boolean execute(CommandSender sender, String[] args) {
        return executor != null && executor.onCommand(sender, this, name, args);
    }
}

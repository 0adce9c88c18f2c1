// Stand-in for Bukkit's Player, implemented by the stand-in CraftPlayer.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    World getWorld();

    Location getLocation();

    boolean isOp();
}

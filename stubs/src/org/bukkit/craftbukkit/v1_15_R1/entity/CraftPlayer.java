// Stand-in for the server's player: prints each message it receives as [<name>] <text>.
package org.bukkit.craftbukkit.v1_15_R1.entity;

import java.io.PrintStream;

import net.minecraft.server.v1_15_R1.EntityPlayer;
import net.minecraft.server.v1_15_R1.PlayerConnection;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

    private final String name;
    private final boolean op;
    private final PrintStream out;
    private final EntityPlayer handle;
    private World world;
    private Location location = new Location(0, 64, 0);

    public CraftPlayer(String name, boolean op, World world, PrintStream out) {
        this.name = name;
        this.op = op;
        this.world = world;
        this.out = out;
        this.handle = new EntityPlayer(new PlayerConnection(name, out));
    }

    public void moveTo(World world, Location location) {
        this.world = world;
        this.location = location;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        // Returns the stored object itself, whereas Bukkit gives a new Location on each call.
        return location;
    }

    @Override
    public boolean isOp() {
        return op;
    }
}

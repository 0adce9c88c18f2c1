// Stand-in for Bukkit's Block: its material and position.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * A class here, whereas Bukkit's Block is an interface.
 */
public class Block {

    private final Material type;
    private final Location location;

    public Block(Material type, Location location) {
        this.type = type;
        this.location = location;
    }

    public Material getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }
}

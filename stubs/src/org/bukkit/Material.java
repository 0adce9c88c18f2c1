// Stand-in for Bukkit's Material: the seven ores the plugin watches, and stone.
package org.bukkit;

public enum Material {
    COAL_ORE, DIAMOND_ORE, EMERALD_ORE, GOLD_ORE, IRON_ORE, LAPIS_ORE, REDSTONE_ORE, STONE
}

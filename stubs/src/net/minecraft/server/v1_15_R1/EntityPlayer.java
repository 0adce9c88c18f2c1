// Stand-in for the server's player entity, behind CraftPlayer.getHandle().
package net.minecraft.server.v1_15_R1;

public class EntityPlayer {

    public PlayerConnection playerConnection;

    public EntityPlayer(PlayerConnection playerConnection) {
        this.playerConnection = playerConnection;
    }
}

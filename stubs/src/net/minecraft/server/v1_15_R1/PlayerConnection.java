// Stand-in for a player's connection: prints each packet sent as [<name>] packet <json>.
package net.minecraft.server.v1_15_R1;

import java.io.PrintStream;

public class PlayerConnection {

    private final String name;
    private final PrintStream out;

    public PlayerConnection(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public void sendPacket(Packet packet) {
        out.println("[" + name + "] packet " + packet);
    }
}

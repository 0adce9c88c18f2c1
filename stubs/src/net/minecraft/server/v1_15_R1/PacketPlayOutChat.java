// Stand-in for the server's chat packet, shown as its component's JSON.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutChat implements Packet {

    private final IChatBaseComponent component;

    public PacketPlayOutChat(IChatBaseComponent component) {
        this.component = component;
    }

    @Override
    public String toString() {
        return component.toString();
    }
}

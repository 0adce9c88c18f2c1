// Stand-in for the server's chat component: it keeps the JSON it was made from.
package net.minecraft.server.v1_15_R1;

public interface IChatBaseComponent {

    class ChatSerializer {

        public static IChatBaseComponent a(String json) {
            return new IChatBaseComponent() {
                @Override
                public String toString() {
                    return json;
                }
            };
        }
    }
}

package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayList;

import net.minecraft.*;

/** Stand-in for Fabric API's ClientPlayConnectionEvents. */
public final class ClientPlayConnectionEvents {
    public static final Event JOIN = new Event();

    public interface Join {
        void onPlayReady(class_634 handler, class_634 sender, class_310 client);
    }

    public static final class Event extends ArrayList<Join> {

        public void register(Join listener) {
            add(listener);
        }
    }
}

package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;

import net.minecraft.*;

/** Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload id. */
public final class PayloadTypeRegistry extends HashMap<class_8710.class_9154<?>, class_9139<class_9129, ?>> {
    private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry();

    public static PayloadTypeRegistry playC2S() {
        return PLAY_C2S;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<class_9129, T> codec) {
        put(id, codec);
    }
}

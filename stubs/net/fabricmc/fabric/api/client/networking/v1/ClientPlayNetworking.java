package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.*;

/** Stand-in for Fabric API's ClientPlayNetworking. */
public final class ClientPlayNetworking {

    public static boolean canSend(class_8710.class_9154<?> id) {
        class_634 handler = class_310.method_1551().method_1562();
        return handler != null && handler.channels().contains(id.id().toString());
    }

    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        class_9129 buf = new class_9129();
        ((class_9139<class_9129, class_8710>) PayloadTypeRegistry.playC2S().get(payload.method_56479())).encode(buf, payload);
        class_310.method_1551().method_1562().receive(payload.method_56479().id(), buf);
    }
}

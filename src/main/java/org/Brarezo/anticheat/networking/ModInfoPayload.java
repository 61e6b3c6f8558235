/*
 * Wraps an opaque byte array as a custom payload under the id anticheatsmp:client_info, with a
 * codec that encodes through the data accessor and decodes through the canonical constructor.
 */
package org.Brarezo.anticheat.networking;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload class for sending mod and resource pack information from client to server
 */
public record ModInfoPayload(byte[] data) implements class_8710 {
    /**
     * ModInfoSender only sends when the server reports it can receive exactly this namespace and
     * path.
     */
    public static final class_8710.class_9154<ModInfoPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("anticheatsmp", "client_info"));

    public static final class_9139<class_9129, ModInfoPayload> CODEC =
        class_9139.method_56434(class_9135.field_48987, ModInfoPayload::data, ModInfoPayload::new);

    @Override
    public class_8710.class_9154<ModInfoPayload> method_56479() {
        // Returns the shared ID so the networking layer can match this payload to its registered
        // codec.
        return ID;
    }
}

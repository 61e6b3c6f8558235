/*
 * Builds the mod and pack report as raw bytes and sends it to the server inside a ModInfoPayload.
 * sendModInfo checks for a connection and for server support of the payload id, then writes the
 * mod count as an int, each mod's id, name and version, the pack count, and each pack's name and
 * description, and sends the resulting byte array. The callers in this code schedule it through
 * client.execute. Its collectors and data classes are separate copies of those in
 * ModInfoCollector.
 */
package org.Brarezo.anticheat.client;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_310;
import net.minecraft.class_3288;

import org.Brarezo.anticheat.Anticheat;
import org.Brarezo.anticheat.networking.ModInfoPayload;

/**
 * Sends mod and resource pack information to the server
 */
public class ModInfoSender {

    public static void sendModInfo(class_310 client) {
        // With no connection handler there is nobody to send to, so it returns before doing any
        // collection work.
        if (client.method_1562() == null) {
            Anticheat.LOGGER.warn("Cannot send packet: not connected to server");
            return;
        }

        // canSend is false unless the server has declared it can receive this payload id, so
        // servers without a matching receiver are simply skipped.
        if (!ClientPlayNetworking.canSend(ModInfoPayload.ID)) {
            Anticheat.LOGGER.info("Server doesn't support mod checking, skipping...");
            return;
        }

        // Any exception while writing or sending is caught and logged here, so it never propagates
        // out of the queued client task.
        try {
            // Create data output
            ByteArrayDataOutput out = ByteStreams.newDataOutput();

            // Write mods count
            List<ModData> mods = collectMods();
            // writeInt writes a 4-byte big-endian count; with 3 mods and 1 pack the stream is 4
            // bytes, nine UTF strings, 4 bytes, then two UTF strings.
            out.writeInt(mods.size());
            Anticheat.LOGGER.info("Sending {} mods to server", mods.size());

            // Write mods
            for (ModData mod : mods) {
                // writeUTF prefixes each string with a 2-byte length in modified UTF-8; an
                // encoding longer than 65535 bytes throws, and the catch below then aborts the
                // whole send.
                out.writeUTF(mod.id);
                out.writeUTF(mod.name);
                out.writeUTF(mod.version);
            }

            // Write resource packs count
            List<PackData> packs = collectPacks();
            out.writeInt(packs.size());
            Anticheat.LOGGER.info("Sending {} resource packs to server", packs.size());

            // Write packs
            for (PackData pack : packs) {
                out.writeUTF(pack.name);
                out.writeUTF(pack.description);
            }

            // Create and send payload
            byte[] data = out.toByteArray();
            // This is the size of the byte array handed to the payload.
            Anticheat.LOGGER.info("Total packet size: {} bytes", data.length);

            // The payload carries the bytes unchanged; ModInfoPayload.CODEC handles their wire
            // encoding.
            ClientPlayNetworking.send(new ModInfoPayload(data));

            Anticheat.LOGGER.info("Successfully sent mod info to server!");
        } catch (Exception e) {
            Anticheat.LOGGER.error("Failed to send mod info", e);
            e.printStackTrace();
        }
    }

    private static List<ModData> collectMods() {
        List<ModData> mods = new ArrayList<>();

        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            mods.add(new ModData(
                mod.getMetadata().getId(),
                mod.getMetadata().getName(),
                mod.getMetadata().getVersion().getFriendlyString()
            ));
        }

        return mods;
    }

    private static List<PackData> collectPacks() {
        List<PackData> packs = new ArrayList<>();
        class_310 client = class_310.method_1551();

        // A null repository leaves the list empty, so a pack count of 0 is still written.
        if (client.method_1520() != null) {
            for (String packName : client.method_1520().method_29210()) {
                class_3288 profile = client.method_1520().method_14449(packName);
                if (profile != null) {
                    packs.add(new PackData(
                        profile.method_14463(),
                        profile.method_14457().getString()
                    ));
                }
            }
        }

        return packs;
    }

    static class ModData {
        final String id;
        final String name;
        final String version;

        ModData(String id, String name, String version) {
            this.id = id;
            this.name = name;
            this.version = version;
        }
    }

    static class PackData {
        final String name;
        final String description;

        PackData(String name, String description) {
            this.name = name;
            this.description = description;
        }
    }
}

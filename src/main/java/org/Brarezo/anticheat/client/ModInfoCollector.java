/*
 * Gathers the id, name and version of every loaded Fabric mod and the name and description of each
 * pack the client's pack repository resolves, and writes them into a buffer. writeModInfo drives
 * both collectors and writes a count before each group, so a reader must take the mod count, then
 * that many id/name/version string triples, then the pack count and that many name/description
 * pairs. The nested classes hold those strings between collection and writing.
 */
package org.Brarezo.anticheat.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3288;

import org.Brarezo.anticheat.Anticheat;

/**
 * Collects client mod and resource pack information
 */
public class ModInfoCollector {

    /**
     * Collects all mods and resource packs and writes them to the buffer
     */
    public static void writeModInfo(class_2540 buf) {
        // Write mods count and data
        List<ModData> mods = collectMods();
        // The count goes first so a reader knows how many triples follow; with two mods it writes
        // 2, then six strings.
        buf.method_53002(mods.size());
        for (ModData mod : mods) {
            buf.method_10814(mod.id);
            buf.method_10814(mod.name);
            buf.method_10814(mod.version);
        }

        // Write resource packs count and data
        List<PackData> packs = collectPacks();
        // Written from the list's size after nulls are filtered, so it always equals the number of
        // pairs that follow.
        buf.method_53002(packs.size());
        for (PackData pack : packs) {
            buf.method_10814(pack.name);
            buf.method_10814(pack.description);
        }

        Anticheat.LOGGER.info("Collected {} mods and {} resource packs", mods.size(), packs.size());
    }

    /**
     * Adds one entry per container FabricLoader reports, in its iteration order, taking the
     * version as its friendly string.
     */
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

        // If method_1520 returns null, no packs are collected and writeModInfo writes a pack count
        // of 0.
        if (client.method_1520() != null) {
            for (String packName : client.method_1520().method_29210()) {
                // Names whose lookup returns null are skipped, so the pack count can be smaller
                // than the number of names iterated.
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

    /**
     * Immutable holder for one mod's three strings, in the order they are written.
     */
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

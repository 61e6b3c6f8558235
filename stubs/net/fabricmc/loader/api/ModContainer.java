package net.fabricmc.loader.api;

import java.util.*;

/** Stand-in for Fabric Loader's ModContainer, ModMetadata and Version: one fabric.mod.json. */
public class ModContainer {
    String id;
    String name;
    String version;
    Map<String, List<String>> entrypoints = Map.of();
    List<String> mixins = List.of();

    public Metadata getMetadata() {
        return new Metadata(id, name, () -> version);
    }

    public record Metadata(String getId, String getName, Version getVersion) {
    }

    public interface Version {
        String getFriendlyString();
    }
}

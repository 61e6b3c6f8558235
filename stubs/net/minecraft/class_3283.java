package net.minecraft;

import com.google.gson.JsonParser;

import java.io.*;
import java.util.*;

/** Stand-in for Minecraft's ResourcePackManager: the folders under resourcepacks/ with a pack.mcmeta, all enabled. */
public class class_3283 extends TreeMap<String, class_3288> {

    public void method_14445() {
        clear();
        for (File dir : Objects.requireNonNullElse(new File("resourcepacks").listFiles(), new File[0])) {
            try (Reader meta = new FileReader(new File(dir, "pack.mcmeta"))) {
                String description = JsonParser.parseReader(meta).getAsJsonObject().getAsJsonObject("pack").get("description").getAsString();
                put(dir.getName(), new class_3288(dir.getName(), () -> description));
            } catch (IOException e) {
                // not a pack
            }
        }
    }

    public Collection<String> method_29210() {
        return keySet();
    }

    public class_3288 method_14449(String name) {
        return get(name);
    }
}

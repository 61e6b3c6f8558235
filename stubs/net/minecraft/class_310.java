package net.minecraft;

import java.util.*;
import java.util.concurrent.*;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

/** Stand-in for Minecraft's MinecraftClient, and the game: `join [channel...]`, `reload` and `quit` on standard input. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private final Executor thread = Executors.newSingleThreadExecutor();
    private final class_3283 resourcePackManager = new class_3283();
    private class_634 networkHandler;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_3283 method_1520() {
        return resourcePackManager;
    }

    public void execute(Runnable task) {
        thread.execute(task);
    }

    public static void main(String[] args) {
        INSTANCE.execute(INSTANCE.resourcePackManager::method_14445);
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("quit"); ) {
            String[] words = line.split(" +");
            INSTANCE.execute(() -> {
                if (words[0].equals("join")) {
                    class_634 handler = INSTANCE.networkHandler = new class_634(List.of(words).subList(1, words.length));
                    ClientPlayConnectionEvents.JOIN.forEach(listener -> listener.onPlayReady(handler, handler, INSTANCE));
                } else if (words[0].equals("reload")) {
                    INSTANCE.resourcePackManager.method_14445();
                }
            });
        }
        System.exit(0);
    }
}

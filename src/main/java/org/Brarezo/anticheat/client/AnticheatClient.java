/*
 * On each server join, starts a separate thread that waits three seconds and then hands the mod
 * info send back to the client, so the join callback itself is never blocked by the delay.
 */
package org.Brarezo.anticheat.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

import org.Brarezo.anticheat.Anticheat;

public class AnticheatClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        Anticheat.LOGGER.info("Anticheat Client initialized!");

        // Register event for when the player joins a server
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            Anticheat.LOGGER.info("Joined server, scheduling mod info packet...");

            // Wait 3 seconds before sending the packet
            new Thread(() -> {
                try {
                    Thread.sleep(3000); // 3 seconds
                    // client.execute queues the send onto the client rather than running it on
                    // this helper thread; if the connection is gone by then, sendModInfo logs a
                    // warning and returns.
                    client.execute(() -> ModInfoSender.sendModInfo(client));
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the packet is then never sent for this join.
                    Thread.currentThread().interrupt();
                    Anticheat.LOGGER.error("Interrupted while waiting", e);
                }
            }).start();
        });
    }
}

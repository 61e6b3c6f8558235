package org.Brarezo.anticheat.mixin;

import net.minecraft.class_310;
import net.minecraft.class_3283;

import org.Brarezo.anticheat.Anticheat;
import org.Brarezo.anticheat.client.ModInfoSender;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to detect when resource packs are reloaded and send updated info
 */
@Mixin(class_3283.class)
public class ResourcePackManagerMixin {

    /**
     * Intercepts resource pack reloading to send mod info after changes
     */
    @Inject(method = "method_14445()V", at = @At("RETURN"))
    private void onResourcePackReload(CallbackInfo ci) {
        Anticheat.LOGGER.info("Resource packs reloaded, sending updated info to server");

        class_310 client = class_310.method_1551();
        // Reloads while method_1562() is null schedule nothing.
        if (client != null && client.method_1562() != null) {
            // Wait 1 second before sending the packet
            new Thread(() -> {
                try {
                    Thread.sleep(1000); // 1 second
                    // The send runs on the client thread. sendModInfo repeats the connection and
                    // canSend checks, since either may change during the one-second wait.
                    client.execute(() -> ModInfoSender.sendModInfo(client));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    Anticheat.LOGGER.error("Interrupted while waiting to send packet", e);
                }
            }).start();
        }
    }
}

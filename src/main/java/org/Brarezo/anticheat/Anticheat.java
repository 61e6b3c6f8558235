/*
 * Registers, at mod startup, the client-to-server payload type that carries the client's mod and
 * resource pack report, and logs that it did so.
 */
package org.Brarezo.anticheat;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import org.Brarezo.anticheat.networking.ModInfoPayload;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Anticheat implements ModInitializer {
	public static final String MOD_ID = "anticheat";
	/**
	 * This logger is shared with the client classes, which log through Anticheat.LOGGER.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Register the payload type for C2S communication
		PayloadTypeRegistry.playC2S().register(ModInfoPayload.ID, ModInfoPayload.CODEC);

		LOGGER.info("Anticheat initialized! Payload registered for C2S.");
	}
}

/*
 * Registers the server-side handlers for two client-to-server movement packets. Each handler
 * decodes its payload with that record's codec, moves the work onto the main server thread through
 * enqueueWork, and passes the forward and strafe floats to TrainingMovementHandler for the sending
 * player.
 */
package com.example.enchantedtraining.net;

import com.example.enchantedtraining.movement.TrainingMovementHandler;
import com.example.enchantedtraining.net.payload.AirControlC2SPayload;
import com.example.enchantedtraining.net.payload.ExtraJumpC2SPayload;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class Networking {
    private Networking() {
    }

    public static void registerPayloadHandlers(final RegisterPayloadHandlersEvent event) {
        // The string is the payload protocol version that NeoForge compares between client and
        // server, so both sides must register these packets under the same value.
        final PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(
                ExtraJumpC2SPayload.ID,
                ExtraJumpC2SPayload.CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    Player player = context.player();
                    // Only a ServerPlayer is passed on, and a packet whose context yields any
                    // other Player is dropped without a response.
                    if (player instanceof ServerPlayer serverPlayer) {
                        TrainingMovementHandler.handleExtraJumpRequest(serverPlayer, payload.forward(), payload.strafe());
                    }
                })
        );

        registrar.playToServer(
                AirControlC2SPayload.ID,
                AirControlC2SPayload.CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    Player player = context.player();
                    if (player instanceof ServerPlayer serverPlayer) {
                        TrainingMovementHandler.handleAirControlIntent(serverPlayer, payload.forward(), payload.strafe());
                    }
                })
        );
    }
}

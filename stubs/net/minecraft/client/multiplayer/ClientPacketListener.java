// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

// A loopback connection to one server player.
public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /**
     * Skips the game's network connection and encoding.
     */
    public void send(CustomPacketPayload payload) {
        PayloadRegistrar.deliverToServer(payload, serverPlayer);
    }
}

// Stand-in for NeoForge 21.11, not its code.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, Registration<?>> PLAY_TO_SERVER = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            IPayloadHandler<T> handler) {
        PLAY_TO_SERVER.put(type, new Registration<>(codec, handler));
        return this;
    }

    // The loopback: encodes the payload with its registered codec, decodes it and hands it to the server player's handler.
    public static void deliverToServer(CustomPacketPayload payload, ServerPlayer player) {
        Registration<?> registration = PLAY_TO_SERVER.get(payload.type());
        if (registration == null) {
            throw new IllegalStateException("Payload not registered: " + payload.type().id());
        }
        registration.deliver(payload, player);
    }

    private record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        void deliver(CustomPacketPayload payload, ServerPlayer player) {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.registryAccess());
            codec.encode(buffer, (T) payload);
            handler.handle(codec.decode(buffer), new IPayloadContext() {
                @Override
                public Player player() {
                    return player;
                }

                @Override
                public CompletableFuture<Void> enqueueWork(Runnable task) {
                    // Runs the task at once on the caller's thread and returns a completed future,
                    // unlike NeoForge, which defers it to the main thread.
                    task.run();
                    return CompletableFuture.completedFuture(null);
                }
            });
        }
    }
}

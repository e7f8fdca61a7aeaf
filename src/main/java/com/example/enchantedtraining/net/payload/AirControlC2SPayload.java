/*
 * Defines the packet a client sends with its forward and strafe input values. It is identified by
 * the air_control path under the mod's namespace and is encoded as two floats.
 */
package com.example.enchantedtraining.net.payload;

import com.example.enchantedtraining.EnchantedTrainingMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record AirControlC2SPayload(float forward, float strafe) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<AirControlC2SPayload> ID = new CustomPacketPayload.Type<>(
            Identifier.fromNamespaceAndPath(EnchantedTrainingMod.MODID, "air_control")
    );

    /**
     * Writes forward and then strafe, and reads them back in that same order, so swapping the
     * pairs changes the wire format for both ends.
     */
    public static final StreamCodec<ByteBuf, AirControlC2SPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, AirControlC2SPayload::forward,
            ByteBufCodecs.FLOAT, AirControlC2SPayload::strafe,
            AirControlC2SPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}

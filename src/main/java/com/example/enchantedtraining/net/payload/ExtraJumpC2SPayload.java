/*
 * Defines the extra jump request packet, which carries the client's forward and strafe values. It
 * is registered under the extra_jump path in the mod's namespace.
 */
package com.example.enchantedtraining.net.payload;

import com.example.enchantedtraining.EnchantedTrainingMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ExtraJumpC2SPayload(float forward, float strafe) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ExtraJumpC2SPayload> ID = new CustomPacketPayload.Type<>(
            Identifier.fromNamespaceAndPath(EnchantedTrainingMod.MODID, "extra_jump")
    );

    /**
     * Both fields travel as raw floats in declaration order, forward first; the decoder builds the
     * record through its canonical constructor.
     */
    public static final StreamCodec<ByteBuf, ExtraJumpC2SPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, ExtraJumpC2SPayload::forward,
            ByteBufCodecs.FLOAT, ExtraJumpC2SPayload::strafe,
            ExtraJumpC2SPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}

/*
 * Tests the server-side movement rules with the mod started once as a dedicated server. Each test
 * posts tick and jump events and sends client payloads through a loopback listener. Each builds
 * its own player wearing enchanted boots, then reads back the motion, the movement-speed modifier
 * and the packets sent to that player. Covered are the speed bonus per tier, the boosted and
 * tilted ground jump, and per-tick upkeep of the modifier and fall distance. Also covered are the
 * extra jumps allowed per airtime and air steering with its time limit.
 */
package com.example.enchantedtraining.movement;

import static com.example.enchantedtraining.enchantment.ModEnchantments.DOUBLE_JUMP;
import static com.example.enchantedtraining.enchantment.ModEnchantments.QUADRUPLE_JUMP;
import static com.example.enchantedtraining.enchantment.ModEnchantments.TRIPLE_JUMP;
import static examplehost.ExampleHost.enchanted;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.enchantedtraining.net.payload.AirControlC2SPayload;
import com.example.enchantedtraining.net.payload.ExtraJumpC2SPayload;

import examplehost.ExampleHost;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TrainingMovementTest {
    private static final Identifier SPEED_MODIFIER = Identifier.fromNamespaceAndPath("enchantedtraining", "movement_speed");

    @BeforeAll
    static void startMod() {
        ExampleHost.start(Dist.DEDICATED_SERVER);
    }

    @Test
    void bootsGiveTheTierOfTheirStrongestJumpEnchantment() {
        // The bonus is 0.10 per tier step; with DOUBLE and QUADRUPLE together the stronger gives
        // 0.30, and a block in the feet slot gives no modifier.
        assertEquals(0.10D, speedBonusAfterOneTick(enchanted(Items.LEATHER_BOOTS, DOUBLE_JUMP)), 1.0E-9D);
        assertEquals(0.20D, speedBonusAfterOneTick(enchanted(Items.NETHERITE_BOOTS, TRIPLE_JUMP)), 1.0E-9D);
        assertEquals(0.30D, speedBonusAfterOneTick(enchanted(Items.GOLDEN_BOOTS, DOUBLE_JUMP, QUADRUPLE_JUMP)), 1.0E-9D);
        assertEquals(0.0D, speedBonusAfterOneTick(enchanted(Items.GOLD_BLOCK, QUADRUPLE_JUMP)));
    }

    @Test
    void groundJumpIsBoostedTiltedWhenSprintingForwardAndSentToTheClient() {
        ServerPlayer player = wearing(enchanted(Items.IRON_BOOTS, TRIPLE_JUMP));
        player.setDeltaMovement(0.0D, 0.42D, 0.0D);
        NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
        assertEquals(0.42D * 1.20D, player.getDeltaMovement().y, 1.0E-9D);
        // assertSame shows the motion packet carries the very vector now set on the player.
        assertSame(player.getDeltaMovement(), ((ClientboundSetEntityMotionPacket) player.connection.sentPackets.get(0)).movement());

        player.setSprinting(true);
        // Yaw 90 faces -x, so (-0.05, 0.42, 0) is a forward sprint, and the launch then rises at
        // 58 degrees above the horizontal.
        player.setYRot(90.0F);
        player.setDeltaMovement(-0.05D, 0.42D, 0.0D);
        NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
        Vec3 launch = player.getDeltaMovement();
        assertEquals(58.0D, Math.toDegrees(Math.atan2(launch.y, -launch.x)), 1.0E-6D);
        // Motion along z is sideways to this yaw, so there is no tilt and z stays 0.05.
        player.setDeltaMovement(0.0D, 0.42D, 0.05D);
        NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
        assertEquals(0.05D, player.getDeltaMovement().z);

        // The jump event leaves a falling player untouched: -0.3 stays -0.3.
        player.setDeltaMovement(0.0D, -0.3D, 0.0D);
        NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
        assertEquals(-0.3D, player.getDeltaMovement().y);
    }

    @Test
    void serverTickKeepsTheSpeedModifierOnlyWhileBootsAreWornOutsideSpectator() {
        ServerPlayer player = wearing(enchanted(Items.DIAMOND_BOOTS, DOUBLE_JUMP));
        // A tick with the boots on clears fall distance and puts the modifier in place.
        player.fallDistance = 12.0D;
        serverTick(player, false);
        assertEquals(0.0D, player.fallDistance);
        assertEquals(0.10D, speedModifier(player).amount(), 1.0E-9D);

        player.setGameMode(GameType.SPECTATOR);
        serverTick(player, false);
        assertNull(speedModifier(player));

        player.setGameMode(GameType.SURVIVAL);
        // One survival tick first brings the modifier back, so its removal afterwards comes from
        // the missing boots alone.
        serverTick(player, false);
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        serverTick(player, false);
        assertNull(speedModifier(player));
    }

    @Test
    void extraJumpsFollowTheTierCountPerAirtimeAfterTheGraceTicks() {
        ServerPlayer player = wearing(enchanted(Items.CHAINMAIL_BOOTS, TRIPLE_JUMP));
        // Landing starts a fresh airtime; one airborne tick is still inside the grace ticks, so
        // the request is refused.
        serverTick(player, true);
        serverTick(player, false);
        assertEquals(0.0D, extraJump(player));

        // Nine airborne ticks in all. TRIPLE allows two extra jumps: the first launches at 0.42
        // times 1.20 = 0.504 and the second 0.04 higher at 0.544, and a third is refused. The
        // refusal during the grace ticks did not use up either of the two.
        airborneTicks(player, 8);
        double first = extraJump(player);
        assertEquals(0.42D * 1.20D, first, 1.0E-9D);
        assertEquals(first + 0.04D, extraJump(player), 1.0E-9D);
        assertEquals(0.0D, extraJump(player));

        // Touching ground resets the count, so after another nine airborne ticks the first extra
        // jump is again 0.504.
        serverTick(player, true);
        airborneTicks(player, 9);
        assertEquals(first, extraJump(player), 1.0E-9D);
    }

    @Test
    void airControlSteersTowardTheWishWithinTheCapUntilTheIntentIsStale() {
        ServerPlayer player = wearing(enchanted(Items.IRON_BOOTS, DOUBLE_JUMP));
        player.setDeltaMovement(0.0D, 0.0D, 0.1D);
        serverTick(player, true);
        airborneTicks(player, 9);

        // The wish (1, 0) pushes along +z, yet from 0.33 the speed rises only 0.01 to 0.34; the
        // steered motion is also sent to the client.
        player.setDeltaMovement(0.0D, 0.0D, 0.33D);
        send(player, new AirControlC2SPayload(1.0F, 0.0F));
        serverTick(player, false);
        assertEquals(0.34D, player.getDeltaMovement().z, 1.0E-9D);
        assertSame(player.getDeltaMovement(), ((ClientboundSetEntityMotionPacket) player.connection.sentPackets.get(player.connection.sentPackets.size() - 1)).movement());

        player.setDeltaMovement(Vec3.ZERO);
        // The wish (0, 1) pushes along +x by 0.02 each tick and stays in force for 8 ticks without
        // being sent again.
        send(player, new AirControlC2SPayload(0.0F, 1.0F));
        airborneTicks(player, 8);
        assertEquals(8 * 0.02D, player.getDeltaMovement().x, 1.0E-9D);
        // On the ninth tick after the send the intent is stale, and motion stays zero.
        player.setDeltaMovement(Vec3.ZERO);
        serverTick(player, false);
        assertEquals(0.0D, player.getDeltaMovement().x);
    }

    private static ServerPlayer wearing(ItemStack boots) {
        ServerPlayer player = new ServerPlayer(new Level(false));
        player.setItemSlot(EquipmentSlot.FEET, boots);
        return player;
    }

    private static double speedBonusAfterOneTick(ItemStack boots) {
        ServerPlayer player = wearing(boots);
        serverTick(player, true);
        AttributeModifier modifier = speedModifier(player);
        return modifier == null ? 0.0D : modifier.amount();
    }

    private static AttributeModifier speedModifier(ServerPlayer player) {
        return player.getAttribute(Attributes.MOVEMENT_SPEED).getModifier(SPEED_MODIFIER);
    }

    /**
     * Plays one game tick for the server player only: set the ground state, advance tickCount,
     * then post the post-tick event.
     */
    private static void serverTick(ServerPlayer player, boolean onGround) {
        player.setOnGround(onGround);
        player.tickCount++;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
    }

    private static void airborneTicks(ServerPlayer player, int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            serverTick(player, false);
        }
    }

    private static void send(ServerPlayer player, CustomPacketPayload payload) {
        new ClientPacketListener(player).send(payload);
    }

    // Vertical launch speed of the extra jump the payload asks for, or 0 when none is granted.
    private static double extraJump(ServerPlayer player) {
        int sentBefore = player.connection.sentPackets.size();
        // Zeroing motion first makes the y read afterwards the launch speed alone; a new packet to
        // the client is what marks a granted jump.
        player.setDeltaMovement(Vec3.ZERO);
        send(player, new ExtraJumpC2SPayload(0.0F, 0.0F));
        return player.connection.sentPackets.size() > sentBefore ? player.getDeltaMovement().y : 0.0D;
    }
}

/*
 * Checks that the gameplay listeners work when the mod starts as a dedicated server, while
 * jump-key handling works only after a client start. The same double-jump boots raise a ground
 * jump by a factor of 1.10 on the server. An airborne press yields an extra-jump packet only once
 * the mod has been started for the client.
 */
package com.example.enchantedtraining;

import static com.example.enchantedtraining.enchantment.ModEnchantments.DOUBLE_JUMP;
import static org.junit.jupiter.api.Assertions.assertEquals;

import examplehost.ExampleHost;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import org.junit.jupiter.api.Test;

class EnchantedTrainingModTest {
    @Test
    void gameplayListenersJoinTheBusAndTheClientTickOnlyOnTheClient() {
        ExampleHost.start(Dist.DEDICATED_SERVER);
        ServerPlayer player = ExampleHost.connect();
        player.setItemSlot(EquipmentSlot.FEET, ExampleHost.enchanted(Items.IRON_BOOTS, DOUBLE_JUMP));
        player.setDeltaMovement(0.0D, 0.42D, 0.0D);
        NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
        assertEquals(0.42D * 1.10D, player.getDeltaMovement().y, 1.0E-9D);
        // No packet follows the airborne press while the mod is started as a dedicated server.
        assertEquals(0, extraJumpsFromOneAirbornePress(player));

        ExampleHost.start(Dist.CLIENT);
        assertEquals(1, extraJumpsFromOneAirbornePress(player));
    }

    /**
     * Counts the packets the server player's connection sends during one grounded tick, nine
     * airborne ticks past the grace ticks, and one tick with the jump key down; the key is
     * released afterwards so later ticks see no press.
     */
    private static int extraJumpsFromOneAirbornePress(ServerPlayer player) {
        int sentBefore = player.connection.sentPackets.size();
        ExampleHost.tick(player, true);
        for (int tick = 0; tick < 9; tick++) {
            ExampleHost.tick(player, false);
        }
        Minecraft.getInstance().options.keyJump.setDown(true);
        ExampleHost.tick(player, false);
        Minecraft.getInstance().options.keyJump.setDown(false);
        return player.connection.sentPackets.size() - sentBefore;
    }
}

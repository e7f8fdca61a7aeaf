/*
 * Drives client jump handling through the host's tick loop with quadruple-jump boots. A press on
 * the second airborne tick falls inside the grace ticks, and even six ticks after release nothing
 * has been sent. With the move vector at (0, 1), one airborne tick moves the stopped player 0.028
 * along z. A press on the eleventh airborne tick gives the extra jump at 0.42 times 1.30.
 */
package com.example.enchantedtraining.client;

import static com.example.enchantedtraining.enchantment.ModEnchantments.QUADRUPLE_JUMP;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import examplehost.ExampleHost;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;

class ClientJumpHandlerTest {
    @Test
    void freshPressAfterTheGraceTicksAsksForOneExtraJumpAndAirborneTicksStreamTheMoveVector() {
        ExampleHost.start(Dist.CLIENT);
        ServerPlayer player = ExampleHost.connect();
        player.setItemSlot(EquipmentSlot.FEET, ExampleHost.enchanted(Items.IRON_BOOTS, QUADRUPLE_JUMP));
        Minecraft client = Minecraft.getInstance();
        // Makes sure no gamepad is holding its button, since the later steps assume the jump key
        // is the only source of a press.
        assertFalse(OptionalControllerCompat.isJumpPressed());

        ExampleHost.tick(player, true);
        ExampleHost.tick(player, false);
        client.options.keyJump.setDown(true);
        ExampleHost.tick(player, false);
        client.options.keyJump.setDown(false);
        for (int tick = 0; tick < 6; tick++) {
            ExampleHost.tick(player, false);
        }
        assertEquals(0, player.connection.sentPackets.size());

        client.player.input.moveVector = new Vec2(0.0F, 1.0F);
        player.setDeltaMovement(Vec3.ZERO);
        ExampleHost.tick(player, false);
        assertEquals(0.028D, player.getDeltaMovement().z, 1.0E-9D);
        assertEquals(0.0D, player.getDeltaMovement().x);

        client.options.keyJump.setDown(true);
        // The eleventh airborne tick is past the grace ticks and brings a fresh press; the next
        // tick keeps the key down, and vertical speed stays at one jump's worth.
        ExampleHost.tick(player, false);
        ExampleHost.tick(player, false);
        assertEquals(0.42D * 1.30D, player.getDeltaMovement().y, 1.0E-9D);
    }
}

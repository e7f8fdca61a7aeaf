/*
 * Runs after each client tick and turns local jump and movement input into two kinds of packets.
 * The first is a one-off extra-jump request on a fresh jump press in mid-air; the second is a
 * stream of air-control intents while airborne. Static fields carry state between ticks: the
 * previous jump and ground state, the time spent off the ground, and the last intent sent. Both
 * intents come from resolvers that try the player's move vector, then its key presses, then the
 * raw key bindings, and clamp the result to -1..1.
 */
package com.example.enchantedtraining.client;

import com.example.enchantedtraining.net.payload.AirControlC2SPayload;
import com.example.enchantedtraining.net.payload.ExtraJumpC2SPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.ClientInput;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;
import net.neoforged.neoforge.client.event.ClientTickEvent;

public final class ClientJumpHandler {
    /**
     * Last tick's jump state, compared with the current one to detect a press edge, so a held key
     * sends only one request.
     */
    private static boolean jumpWasPressed;
    private static boolean wasOnGround = true;
    private static boolean extraJumpArmed;
    /**
     * Sentinel outside the -1..1 intent range, so the first airborne comparison always differs by
     * more than 0.01 and forces a send.
     */
    private static float lastAirForward = 99.0F;
    private static float lastAirStrafe = 99.0F;
    private static int ticksSinceGrounded;
    /**
     * The player must be off the ground for more than this many ticks before an extra jump can arm
     * or air control is sent.
     */
    private static final int GROUND_GRACE_TICKS = 8;

    private ClientJumpHandler() {
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft client = Minecraft.getInstance();
        // With no player or level, reset to a grounded, unarmed state so the next world starts
        // fresh.
        if (client.player == null || client.level == null) {
            jumpWasPressed = false;
            wasOnGround = true;
            extraJumpArmed = false;
            ticksSinceGrounded = 0;
            return;
        }

        boolean onGround = client.player.onGround();
        boolean jumpPressed = client.options.keyJump.isDown() || OptionalControllerCompat.isJumpPressed();
        boolean canRequestExtraJump = !client.player.getAbilities().flying
                && !client.player.isFallFlying();

        if (onGround) {
            ticksSinceGrounded = 0;
            extraJumpArmed = false;
        } else {
            ticksSinceGrounded++;
            if (wasOnGround) {
                ticksSinceGrounded = 1;
                extraJumpArmed = false;
            }
            // Arming also needs the jump key released, so the key still held from the ground jump
            // cannot fire an extra jump. For example, the player leaves the ground, lets go, and
            // the jump arms on the ninth airborne tick.
            if (ticksSinceGrounded > GROUND_GRACE_TICKS && !jumpPressed) {
                extraJumpArmed = true;
            }
        }

        float forward = resolveForwardIntent(client);
        float strafe = resolveStrafeIntent(client);

        // Only the rising edge of the jump key sends a request, and only while armed, airborne,
        // not flying, not elytra gliding and connected.
        if (!onGround && extraJumpArmed && jumpPressed && !jumpWasPressed
                && canRequestExtraJump && client.getConnection() != null) {
            client.getConnection().send(new ExtraJumpC2SPayload(forward, strafe));
        }

        boolean airborneControl = !onGround && ticksSinceGrounded > GROUND_GRACE_TICKS && canRequestExtraJump;
        if (airborneControl) {
            // Resend when either intent moves by more than 0.01, and also on even tick counts, so
            // steady input is still refreshed every other tick.
            if (Math.abs(forward - lastAirForward) > 0.01F
                    || Math.abs(strafe - lastAirStrafe) > 0.01F
                    || client.player.tickCount % 2 == 0) {
                if (client.getConnection() != null) {
                    client.getConnection().send(new AirControlC2SPayload(forward, strafe));
                }
                lastAirForward = forward;
                lastAirStrafe = strafe;
            }
        } else {
            // Restoring the sentinel guarantees an immediate send at the start of the next
            // airborne stretch.
            lastAirForward = 99.0F;
            lastAirStrafe = 99.0F;
        }

        jumpWasPressed = jumpPressed;
        wasOnGround = onGround;
    }

    private static float resolveForwardIntent(Minecraft client) {
        ClientInput input = client.player == null ? null : client.player.input;
        if (input != null) {
            Vec2 move = input.getMoveVector();
            // The y component carries forward and back; values within 0.001 of zero fall through
            // to the key presses.
            if (move != null && Math.abs(move.y) > 0.001F) {
                return clampIntent(move.y);
            }
            Input keyPresses = input.keyPresses;
            if (keyPresses.forward() || keyPresses.backward()) {
                return clampIntent((keyPresses.forward() ? 1.0F : 0.0F)
                        + (keyPresses.backward() ? -1.0F : 0.0F));
            }
        }

        // Fallback from the key bindings; forward and back held together cancel out to 0.
        float fromKeys = 0.0F;
        if (client.options.keyUp.isDown()) {
            fromKeys += 1.0F;
        }
        if (client.options.keyDown.isDown()) {
            fromKeys -= 1.0F;
        }
        return clampIntent(fromKeys);
    }

    private static float resolveStrafeIntent(Minecraft client) {
        ClientInput input = client.player == null ? null : client.player.input;
        if (input != null) {
            Vec2 move = input.getMoveVector();
            if (move != null && Math.abs(move.x) > 0.001F) {
                return clampIntent(move.x);
            }
            Input keyPresses = input.keyPresses;
            if (keyPresses.left() || keyPresses.right()) {
                return clampIntent((keyPresses.left() ? -1.0F : 0.0F)
                        + (keyPresses.right() ? 1.0F : 0.0F));
            }
        }

        float fromKeys = 0.0F;
        if (client.options.keyLeft.isDown()) {
            fromKeys -= 1.0F;
        }
        if (client.options.keyRight.isDown()) {
            fromKeys += 1.0F;
        }
        return clampIntent(fromKeys);
    }

    /**
     * Key sums already lie in [-1, 1], so this bound matters mainly for move vector values.
     */
    private static float clampIntent(float value) {
        if (value > 1.0F) {
            return 1.0F;
        }
        if (value < -1.0F) {
            return -1.0F;
        }
        return value;
    }
}

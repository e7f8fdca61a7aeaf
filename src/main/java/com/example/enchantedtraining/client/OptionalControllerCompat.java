package com.example.enchantedtraining.client;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWGamepadState;
import org.lwjgl.system.MemoryStack;

/**
 * Reads the jump press from a connected gamepad through GLFW, so a controller can ask for extra
 * jumps as the jump key does.
 */
public final class OptionalControllerCompat {
    private OptionalControllerCompat() {
    }

    /**
     * True while any connected gamepad holds its south (A) button; false when none is connected.
     */
    public static boolean isJumpPressed() {
        // The state buffer is stack-allocated and freed when the block closes, and one buffer is
        // reused for every joystick.
        try (MemoryStack stack = MemoryStack.stackPush()) {
            GLFWGamepadState state = GLFWGamepadState.malloc(stack);
            for (int joystick = GLFW.GLFW_JOYSTICK_1; joystick <= GLFW.GLFW_JOYSTICK_LAST; joystick++) {
                // Joysticks without a gamepad mapping are skipped before their state is read.
                if (GLFW.glfwJoystickIsGamepad(joystick) && GLFW.glfwGetGamepadState(joystick, state)
                        && state.buttons(GLFW.GLFW_GAMEPAD_BUTTON_A) == GLFW.GLFW_PRESS) {
                    return true;
                }
            }
        }
        return false;
    }
}

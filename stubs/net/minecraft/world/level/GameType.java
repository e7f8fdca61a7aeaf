// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL,
    SPECTATOR
}

// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.world.item;

public class CreativeModeTab {
}

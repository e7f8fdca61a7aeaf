// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.network.protocol;

public interface Packet<T> {
}

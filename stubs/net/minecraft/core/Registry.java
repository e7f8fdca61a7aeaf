// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.core;

public interface Registry<T> extends HolderLookup.RegistryLookup<T> {
}

// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Bare markers; the game's component types also carry codecs for saving and network sync.
 */
public final class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>() { };
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>() { };
    public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = new DataComponentType<>() { };

    private DataComponents() {
    }
}

// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.world.item.enchantment;

import java.util.Collection;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment);
    }

    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
        return stack.getOrDefault(componentType(stack), ItemEnchantments.EMPTY);
    }

    public static void setEnchantments(ItemStack stack, ItemEnchantments enchantments) {
        stack.set(componentType(stack), enchantments);
    }

    // The stand-in's enchantments name no exclusive sets, so only an enchantment already present conflicts.
    public static boolean isEnchantmentCompatible(Collection<Holder<Enchantment>> current, Holder<Enchantment> candidate) {
        return !current.contains(candidate);
    }

    public static ItemStack createBook(EnchantmentInstance instance) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        enchantments.set(instance.enchantment(), instance.level());
        setEnchantments(book, enchantments.toImmutable());
        return book;
    }

    private static DataComponentType<ItemEnchantments> componentType(ItemStack stack) {
        return stack.getItem() == Items.ENCHANTED_BOOK ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS;
    }
}

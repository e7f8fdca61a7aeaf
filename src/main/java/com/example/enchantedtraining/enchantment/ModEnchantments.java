/*
 * Holds the registry keys for the three jump enchantments, each built from the mod id and a path
 * in the enchantment registry. The keys only name entries; the enchantments are resolved from the
 * registry when needed.
 */
package com.example.enchantedtraining.enchantment;

import com.example.enchantedtraining.EnchantedTrainingMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ModEnchantments {
    public static final ResourceKey<Enchantment> DOUBLE_JUMP = key("double_jump");
    public static final ResourceKey<Enchantment> TRIPLE_JUMP = key("triple_jump");
    public static final ResourceKey<Enchantment> QUADRUPLE_JUMP = key("quadruple_jump");

    private ModEnchantments() {
    }

    private static ResourceKey<Enchantment> key(String path) {
        Identifier id = Identifier.fromNamespaceAndPath(EnchantedTrainingMod.MODID, path);
        return ResourceKey.create(Registries.ENCHANTMENT, id);
    }
}

/*
 * Maps the three jump enchantments to tiers 1 to 3 (double, triple, quadruple) and back, so
 * callers can compare items by jump strength. Matching compares a holder's registry key, so a
 * holder without a key never counts as a jump enchantment. Set-based lookups ignore entries whose
 * level is 0 or below.
 */
package com.example.enchantedtraining.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class TrainingJumpEnchantments {
    private TrainingJumpEnchantments() {
    }

    public static boolean isJumpEnchantment(Holder<Enchantment> holder) {
        return hasKey(holder, ModEnchantments.DOUBLE_JUMP)
                || hasKey(holder, ModEnchantments.TRIPLE_JUMP)
                || hasKey(holder, ModEnchantments.QUADRUPLE_JUMP);
    }

    /**
     * Each holder matches at most one key; any non-jump holder gives 0.
     */
    public static int getTier(Holder<Enchantment> holder) {
        if (hasKey(holder, ModEnchantments.QUADRUPLE_JUMP)) {
            return 3;
        }
        if (hasKey(holder, ModEnchantments.TRIPLE_JUMP)) {
            return 2;
        }
        if (hasKey(holder, ModEnchantments.DOUBLE_JUMP)) {
            return 1;
        }
        return 0;
    }

    /**
     * The highest tier present wins: a set with double and quadruple jump gives 3, and an empty
     * set gives 0.
     */
    public static int getTier(ItemEnchantments enchantments) {
        int strongest = 0;
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
            if (entry.getIntValue() <= 0) {
                continue;
            }
            strongest = Math.max(strongest, getTier(entry.getKey()));
        }
        return strongest;
    }

    /**
     * Counts distinct jump enchantments with a positive level, not their summed levels.
     */
    public static int count(ItemEnchantments enchantments) {
        int count = 0;
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
            if (entry.getIntValue() > 0 && isJumpEnchantment(entry.getKey())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns null for a tier outside 1..3 or when the registry lacks that entry, so callers must
     * null-check.
     */
    public static Holder<Enchantment> holderForTier(HolderLookup.RegistryLookup<Enchantment> registry, int tier) {
        return switch (tier) {
            case 1 -> registry.get(ModEnchantments.DOUBLE_JUMP).orElse(null);
            case 2 -> registry.get(ModEnchantments.TRIPLE_JUMP).orElse(null);
            case 3 -> registry.get(ModEnchantments.QUADRUPLE_JUMP).orElse(null);
            default -> null;
        };
    }

    /**
     * Anvil XP cost for upgrading to the tier; any other value costs 0.
     */
    public static int anvilCostForTier(int tier) {
        return switch (tier) {
            case 1 -> 4;
            case 2 -> 6;
            case 3 -> 8;
            default -> 0;
        };
    }

    private static boolean hasKey(Holder<Enchantment> holder, ResourceKey<Enchantment> key) {
        Optional<ResourceKey<Enchantment>> actual = holder.unwrapKey();
        return actual.isPresent() && actual.get().equals(key);
    }
}

/*
 * Turns an existing wandering trader into a stationary druid that sells three jump enchantment
 * books. setupDruid sets the name and movement flags, then replaces the trader's offers with fixed
 * ones from createOffer. createOffer asks createBook for a level 1 book looked up in the live
 * enchantment registry.
 */
package com.example.enchantedtraining.trading;

import com.example.enchantedtraining.enchantment.ModEnchantments;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.ItemLike;

public final class DruidTraderUtil {
    private DruidTraderUtil() {
    }

    public static void setupDruid(final WanderingTrader trader) {
        trader.setCustomName(Component.translatable("entity.enchantedtraining.druid"));
        trader.setCustomNameVisible(false);
        // Persistence blocks natural despawning, a despawn delay of 0 keeps the wandering trader's
        // timed removal from counting down, and disabled AI plus a wander target at its own block
        // keep it in place.
        trader.setPersistenceRequired();
        trader.setNoAi(true);
        trader.setDespawnDelay(0);
        trader.setWanderTarget(trader.blockPosition());

        MerchantOffers offers = trader.getOffers();
        // Clearing first replaces any generated or saved offers, so repeated setup calls still
        // leave exactly these three.
        offers.clear();
        offers.add(createOffer(trader, 50, Items.GOLD_BLOCK, ModEnchantments.DOUBLE_JUMP));
        offers.add(createOffer(trader, 20, Items.DIAMOND_BLOCK, ModEnchantments.TRIPLE_JUMP));
        offers.add(createOffer(trader, 3, Items.NETHERITE_BLOCK, ModEnchantments.QUADRUPLE_JUMP));
    }

    private static MerchantOffer createOffer(
            final WanderingTrader trader,
            final int cost,
            final ItemLike costItem,
            final ResourceKey<Enchantment> enchantmentKey
    ) {
        ItemCost payment = new ItemCost(costItem, cost);
        ItemStack result = createBook(trader, enchantmentKey);
        // The offer allows up to 9999 uses and gives 0 xp. A 0.0F price multiplier gives demand no
        // effect on the price, so the first offer stays at 50 gold blocks.
        return new MerchantOffer(payment, result, 9999, 0, 0.0F);
    }

    private static ItemStack createBook(
            final WanderingTrader trader,
            final ResourceKey<Enchantment> enchantmentKey
    ) {
        HolderLookup.RegistryLookup<Enchantment> registry = trader.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT);
        // orElseThrow throws if the key is not in the enchantment registry, which aborts the whole
        // setup before any offer is added.
        Holder<Enchantment> enchantment = registry.get(enchantmentKey).orElseThrow();
        return EnchantmentHelper.createBook(new EnchantmentInstance(enchantment, 1));
    }
}

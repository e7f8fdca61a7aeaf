/*
 * Starts the mod as a dedicated server and takes the druid egg from the single entry the mod adds
 * to the spawn-eggs tab. It uses the egg on a block in a client level, then in a server level. The
 * client use succeeds without spawning anything, and the server use leaves one druid and one egg.
 * The druid is checked for its name key, persistence, disabled AI, and exactly three book trades
 * priced in gold, diamond and netherite blocks.
 */
package com.example.enchantedtraining.item;

import static examplehost.ExampleHost.enchantment;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.enchantedtraining.enchantment.ModEnchantments;

import examplehost.ExampleHost;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import org.junit.jupiter.api.Test;

class ModItemsTest {
    @Test
    void druidEggFromTheSpawnEggsTabPlacesTheDruidSellingTheThreeBooks() {
        IEventBus modBus = ExampleHost.start(Dist.DEDICATED_SERVER);
        ResourceKey<CreativeModeTab> combat = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("combat"));
        // The combat tab gets no entries, showing that the handler filters by tab key.
        assertTrue(modBus.post(new BuildCreativeModeTabContentsEvent(combat)).getParentEntries().isEmpty());
        List<ItemStack> spawnEggs = modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.SPAWN_EGGS)).getParentEntries();
        assertEquals(1, spawnEggs.size());
        Item egg = spawnEggs.get(0).getItem();
        // Two eggs, so that one egg spent by the server shows as a count of 1.
        ItemStack eggs = new ItemStack(egg, 2);

        Level clientLevel = new Level(true);
        assertSame(InteractionResult.SUCCESS, egg.useOn(new UseOnContext(clientLevel, eggs, new BlockPos(3, 64, -2), Direction.UP)));
        assertTrue(clientLevel.getAllEntities().isEmpty());

        Level level = new Level(false);
        assertSame(InteractionResult.SUCCESS, egg.useOn(new UseOnContext(level, eggs, new BlockPos(3, 64, -2), Direction.EAST)));
        // Still 1 after both uses, so the client use spent nothing.
        assertEquals(1, eggs.getCount());
        assertEquals(1, level.getAllEntities().size());
        WanderingTrader druid = (WanderingTrader) level.getAllEntities().get(0);
        // Clicking the east face of (3, 64, -2) places the druid one block along +x.
        assertEquals(new BlockPos(4, 64, -2), druid.blockPosition());
        assertEquals("entity.enchantedtraining.druid", druid.getCustomName().getString());
        assertTrue(druid.isPersistenceRequired());
        assertTrue(druid.isNoAi());
        assertEquals(3, druid.getOffers().size());
        assertOffer(druid.getOffers().get(0), Items.GOLD_BLOCK, 50, ModEnchantments.DOUBLE_JUMP);
        assertOffer(druid.getOffers().get(1), Items.DIAMOND_BLOCK, 20, ModEnchantments.TRIPLE_JUMP);
        assertOffer(druid.getOffers().get(2), Items.NETHERITE_BLOCK, 3, ModEnchantments.QUADRUPLE_JUMP);
    }

    /**
     * Compares only the first cost slot; the key set of the result must be exactly the one given
     * enchantment, with nothing else.
     */
    private static void assertOffer(MerchantOffer offer, Item costItem, int cost, ResourceKey<Enchantment> book) {
        assertSame(costItem, offer.getItemCostA().item());
        assertEquals(cost, offer.getItemCostA().count());
        assertEquals(9999, offer.getMaxUses());
        assertEquals(Set.of(enchantment(book)), EnchantmentHelper.getEnchantmentsForCrafting(offer.getResult()).keySet());
    }
}

/*
 * Starts the mod once as a dedicated server, then posts anvil events straight on the game bus to
 * check how jump boots get upgraded. Boots on the left plus a book of a higher jump tier on the
 * right give boots of the same item. On those boots the new jump enchantment replaces the old one,
 * and the other enchantments stay. Every other pairing leaves the event's starting output in
 * place. The rename text clears the custom name when it is blank and sets it otherwise.
 */
package com.example.enchantedtraining.event;

import static com.example.enchantedtraining.enchantment.ModEnchantments.DOUBLE_JUMP;
import static com.example.enchantedtraining.enchantment.ModEnchantments.QUADRUPLE_JUMP;
import static com.example.enchantedtraining.enchantment.ModEnchantments.TRIPLE_JUMP;
import static examplehost.ExampleHost.enchanted;
import static examplehost.ExampleHost.enchantment;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import examplehost.ExampleHost;

import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AnvilUpgradeTest {
    /**
     * A non-jump enchantment that must survive an upgrade and, on its own in a book, must upgrade
     * nothing.
     */
    private static final ResourceKey<Enchantment> FEATHER_FALLING = ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("feather_falling"));
    /**
     * One shared instance is passed as the starting output, so assertSame shows the handler left
     * the output untouched.
     */
    private static final ItemStack VANILLA_OUTPUT = new ItemStack(Items.IRON_BOOTS);

    @BeforeAll
    static void startMod() {
        ExampleHost.start(Dist.DEDICATED_SERVER);
    }

    @Test
    void higherJumpTierOnTheRightGivesTheBootsThatOneJumpEnchantment() {
        AnvilUpdateEvent event = anvil(enchanted(Items.DIAMOND_BOOTS, DOUBLE_JUMP, FEATHER_FALLING), book(QUADRUPLE_JUMP), null);
        ItemEnchantments result = EnchantmentHelper.getEnchantmentsForCrafting(event.getOutput());
        assertSame(Items.DIAMOND_BOOTS, event.getOutput().getItem());
        // DOUBLE_JUMP is gone from the key set, so the upgrade swaps the tier rather than adding a
        // second jump enchantment.
        assertEquals(Set.of(enchantment(QUADRUPLE_JUMP), enchantment(FEATHER_FALLING)), result.keySet());
        assertEquals(1, result.getLevel(enchantment(QUADRUPLE_JUMP)));
        assertEquals(8, event.getXpCost());
        assertEquals(1, event.getMaterialCost());
    }

    @Test
    void noUpgradeLeavesVanillaOutput() {
        ItemStack tripleBoots = enchanted(Items.IRON_BOOTS, TRIPLE_JUMP);
        // In turn: a lower-tier book, an equal tier on a second pair of boots, a left item that is
        // not boots, and a book with no jump enchantment.
        assertSame(VANILLA_OUTPUT, anvil(tripleBoots, book(DOUBLE_JUMP), null).getOutput());
        assertSame(VANILLA_OUTPUT, anvil(tripleBoots, enchanted(Items.IRON_BOOTS, TRIPLE_JUMP), null).getOutput());
        assertSame(VANILLA_OUTPUT, anvil(enchanted(Items.GOLD_BLOCK, DOUBLE_JUMP), book(QUADRUPLE_JUMP), null).getOutput());
        assertSame(VANILLA_OUTPUT, anvil(tripleBoots, book(FEATHER_FALLING), null).getOutput());
    }

    @Test
    void blankNameRemovesTheCustomNameAndAnotherSetsIt() {
        // These boots have no enchantments at all, yet a DOUBLE_JUMP book still upgrades them, so
        // the output carries the name change.
        ItemStack named = enchanted(Items.IRON_BOOTS);
        named.set(DataComponents.CUSTOM_NAME, Component.literal("Old Boots"));
        // A name made only of a space counts as blank.
        assertNull(anvil(named, book(DOUBLE_JUMP), " ").getOutput().get(DataComponents.CUSTOM_NAME));
        assertEquals("Springs", anvil(named, book(DOUBLE_JUMP), "Springs").getOutput().get(DataComponents.CUSTOM_NAME).getString());
    }

    private static ItemStack book(ResourceKey<Enchantment> key) {
        return EnchantmentHelper.createBook(new EnchantmentInstance(enchantment(key), 1));
    }

    /**
     * Each event gets a fresh server player in a new server level; the posted event is returned so
     * its output and costs can be read after the handlers ran.
     */
    private static AnvilUpdateEvent anvil(ItemStack left, ItemStack right, String name) {
        ServerPlayer player = new ServerPlayer(new Level(false));
        return NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(left, right, name, VANILLA_OUTPUT, 3, 0, player));
    }
}

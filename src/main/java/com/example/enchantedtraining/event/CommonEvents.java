/*
 * Routes game events to the jump logic. Jumps by any player go to the ground-jump boost, and
 * post-ticks of server players go to the per-player tick. Anvil updates build jump tier upgrades
 * for supported boots. For that upgrade, the left item is copied and all its jump enchantments are
 * swapped for the right item's strongest one. The right item's other compatible enchantments are
 * merged in, the rename is applied, and a fixed material cost and a tier-based XP cost are set.
 */
package com.example.enchantedtraining.event;

import com.example.enchantedtraining.enchantment.TrainingJumpEnchantments;
import com.example.enchantedtraining.movement.TrainingMovementHandler;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class CommonEvents {
    private CommonEvents() {
    }

    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        // No side check here, unlike the tick handler below.
        if (event.getEntity() instanceof Player player) {
            TrainingMovementHandler.boostGroundJump(player);
        }
    }

    public static void onPlayerTickPost(PlayerTickEvent.Post event) {
        // Both checks restrict the tick to the server copy of the player.
        if (event.getEntity() instanceof ServerPlayer serverPlayer && !serverPlayer.level().isClientSide()) {
            TrainingMovementHandler.tickPlayer(serverPlayer);
        }
    }

    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();
        if (left.isEmpty() || right.isEmpty()) {
            return;
        }
        if (!TrainingMovementHandler.isSupportedTrainingBoots(left.getItem())) {
            return;
        }

        // Crafting enchantments are the stored ones on enchanted books and the applied ones
        // otherwise, so a jump book can serve as the right input.
        ItemEnchantments leftEnchantments = EnchantmentHelper.getEnchantmentsForCrafting(left);
        ItemEnchantments rightEnchantments = EnchantmentHelper.getEnchantmentsForCrafting(right);
        int leftTier = TrainingJumpEnchantments.getTier(leftEnchantments);
        int rightTier = TrainingJumpEnchantments.getTier(rightEnchantments);

        // Only an upgrade to a stronger jump tier produces a result
        if (rightTier <= 0) {
            return;
        }
        // For example, a tier 3 right item on a tier 1 left item proceeds, while tier 2 onto tier
        // 2 or 3 returns without output.
        if (rightTier <= leftTier) {
            return;
        }

        ItemStack result = left.copy();
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(EnchantmentHelper.getEnchantmentsForCrafting(result));
        // Strip every jump enchantment first, so the result holds exactly one, at level 1,
        // whatever the left item had.
        mutable.removeIf(TrainingJumpEnchantments::isJumpEnchantment);

        HolderLookup.RegistryLookup<Enchantment> registry = event.getPlayer().level().registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT);
        Holder<Enchantment> strongestHolder = TrainingJumpEnchantments.holderForTier(registry, rightTier);
        // Null means that tier's enchantment is absent from the registry, so no output is offered.
        if (strongestHolder == null) {
            return;
        }
        mutable.set(strongestHolder, 1);

        for (Object2IntMap.Entry<Holder<Enchantment>> entry : rightEnchantments.entrySet()) {
            Holder<Enchantment> enchantment = entry.getKey();
            int level = entry.getIntValue();
            if (level <= 0 || TrainingJumpEnchantments.isJumpEnchantment(enchantment)) {
                continue;
            }
            // Other right-side enchantments merge only if the result already has them or they are
            // compatible with everything on it. The upgrade keeps the higher of the two levels.
            if (mutable.getLevel(enchantment) > 0 || EnchantmentHelper.isEnchantmentCompatible(mutable.keySet(), enchantment)) {
                mutable.upgrade(enchantment, level);
            }
        }

        EnchantmentHelper.setEnchantments(result, mutable.toImmutable());

        // A null name leaves the copied name alone. A blank name clears any custom name, and
        // anything else becomes the custom name.
        String name = event.getName();
        if (name != null) {
            if (name.isBlank()) {
                result.remove(DataComponents.CUSTOM_NAME);
            } else {
                result.set(DataComponents.CUSTOM_NAME, Component.literal(name));
            }
        }

        event.setOutput(result);
        // One right-hand item is consumed, and the XP cost is 4, 6 or 8 for tiers 1, 2 or 3.
        event.setMaterialCost(1);
        event.setXpCost(TrainingJumpEnchantments.anvilCostForTier(rightTier));
    }
}

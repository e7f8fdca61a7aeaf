/*
 * Registers one item, a spawn egg for the druid, through a deferred item register, and offers it
 * in the spawn-eggs creative tab. register must run with the mod bus before registration takes
 * place, or the egg never exists. addCreativeTabContents must be subscribed to the creative-tab
 * event for the egg to show up, and every tab but the spawn-eggs tab gets nothing from it.
 */
package com.example.enchantedtraining.item;

import com.example.enchantedtraining.EnchantedTrainingMod;
import com.example.enchantedtraining.trading.DruidTraderUtil;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(EnchantedTrainingMod.MODID);

    /**
     * Used on a block, places a druid on the block next to the clicked face and uses up one egg.
     */
    private static final DeferredItem<Item> DRUID_SPAWN_EGG = ITEMS.registerItem("druid_spawn_egg", properties -> new Item(properties) {
        @Override
        public InteractionResult useOn(UseOnContext context) {
            Level level = context.getLevel();
            // Only the server spawns a druid and spends an egg; on the client the method still
            // answers SUCCESS but adds no entity and leaves the stack as it is.
            if (!level.isClientSide()) {
                WanderingTrader trader = EntityType.WANDERING_TRADER.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
                // The druid stands at the bottom centre of the block next to the clicked face, so
                // clicking the east face of (3, 64, -2) puts it in block (4, 64, -2).
                trader.setPos(Vec3.atBottomCenterOf(context.getClickedPos().relative(context.getClickedFace())));
                // Runs before addFreshEntity, so the trader joins the level already set up as a
                // druid.
                DruidTraderUtil.setupDruid(trader);
                level.addFreshEntity(trader);
                context.getItemInHand().shrink(1);
            }
            return InteractionResult.SUCCESS;
        }
    });

    private ModItems() {
    }

    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }

    public static void addCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
            event.accept(DRUID_SPAWN_EGG);
        }
    }
}

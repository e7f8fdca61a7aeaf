/*
 * Wires the mod into NeoForge at load. Item registration, payload handler registration and
 * creative tab contents go on the mod bus. The jump, player tick and anvil listeners go on the
 * game event bus.
 */
package com.example.enchantedtraining;

import com.example.enchantedtraining.client.ClientJumpHandler;
import com.example.enchantedtraining.event.CommonEvents;
import com.example.enchantedtraining.item.ModItems;
import com.example.enchantedtraining.net.Networking;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

@Mod(EnchantedTrainingMod.MODID)
public final class EnchantedTrainingMod {
    public static final String MODID = "enchantedtraining";

    public EnchantedTrainingMod(IEventBus modBus) {
        ModItems.register(modBus);
        modBus.addListener(Networking::registerPayloadHandlers);
        modBus.addListener(ModItems::addCreativeTabContents);

        NeoForge.EVENT_BUS.addListener(CommonEvents::onLivingJump);
        NeoForge.EVENT_BUS.addListener(CommonEvents::onPlayerTickPost);
        NeoForge.EVENT_BUS.addListener(CommonEvents::onAnvilUpdate);

        // The tick listener reads client-only Minecraft state, so it is added only when running on
        // a client distribution.
        if (FMLEnvironment.getDist().isClient()) {
            NeoForge.EVENT_BUS.addListener(ClientJumpHandler::onClientTick);
        }
    }
}

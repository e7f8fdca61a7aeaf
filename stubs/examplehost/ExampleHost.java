// Stand-in host, not NeoForge or the game: starts the mod as NeoForge would and plays one short scripted session.
package examplehost;

import com.example.enchantedtraining.EnchantedTrainingMod;
import com.example.enchantedtraining.enchantment.ModEnchantments;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ExampleHost {
    private ExampleHost() {
    }

    // NeoForge's part: sets the dist, constructs the mod on a new mod bus and runs registration.
    public static IEventBus start(Dist dist) {
        // Unlike a NeoForge launch, where the dist is fixed for the run and each mod is
        // constructed once, each call here resets the dist and constructs the mod again on a new
        // mod bus, so one JVM can start the mod first as a server and then as a client.
        FMLEnvironment.dist = dist;
        IEventBus modBus = BusBuilder.builder().build();
        new EnchantedTrainingMod(modBus);
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        return modBus;
    }

    // A server player in a new server level, and the client's player connected to it by loopback.
    public static ServerPlayer connect() {
        ServerPlayer serverPlayer = new ServerPlayer(new Level(false));
        Minecraft client = Minecraft.getInstance();
        client.level = new Level(true);
        client.player = new LocalPlayer(client.level, new ClientPacketListener(serverPlayer));
        return serverPlayer;
    }

    // One game tick: both sides' players stand or fly, then the client tick and the server player tick.
    public static void tick(ServerPlayer serverPlayer, boolean onGround) {
        LocalPlayer localPlayer = Minecraft.getInstance().player;
        localPlayer.setOnGround(onGround);
        localPlayer.tickCount++;
        serverPlayer.setOnGround(onGround);
        serverPlayer.tickCount++;
        // Posted whatever the dist, unlike NeoForge, which fires ClientTickEvent only on a
        // physical client; here the client tick and the server tick also run back to back on one
        // thread.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(serverPlayer));
    }

    public static Holder<Enchantment> enchantment(ResourceKey<Enchantment> key) {
        return new Level(false).registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(key).orElseThrow();
    }

    @SafeVarargs
    public static ItemStack enchanted(Item item, ResourceKey<Enchantment>... keys) {
        ItemStack stack = new ItemStack(item);
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        for (ResourceKey<Enchantment> key : keys) {
            enchantments.set(enchantment(key), 1);
        }
        EnchantmentHelper.setEnchantments(stack, enchantments.toImmutable());
        return stack;
    }

    public static void main(String[] args) {
        IEventBus modBus = start(Dist.CLIENT);
        BuildCreativeModeTabContentsEvent spawnEggs = modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.SPAWN_EGGS));
        System.out.println("Mod started; spawn-eggs tab entries from the mod: " + spawnEggs.getParentEntries().size());

        ServerPlayer player = connect();
        ItemStack boots = enchanted(Items.DIAMOND_BOOTS, ModEnchantments.DOUBLE_JUMP);
        player.setItemSlot(EquipmentSlot.FEET, boots);
        tick(player, true);
        System.out.printf("Double-jump boots worn: movement speed %.4f (base 0.1)%n", player.getAttribute(Attributes.MOVEMENT_SPEED).getValue());

        player.setSprinting(true);
        player.setDeltaMovement(0.0D, 0.42D, 0.2D);
        NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
        ClientboundSetEntityMotionPacket motion = (ClientboundSetEntityMotionPacket) player.connection.sentPackets.get(player.connection.sentPackets.size() - 1);
        System.out.println("Sprinting ground jump from (0, 0.42, 0.2): motion " + player.getDeltaMovement() + ", sent to the client: " + motion.movement());

        player.setDeltaMovement(0.0D, -0.1D, 0.1D);
        for (int airborneTick = 1; airborneTick <= 9; airborneTick++) {
            tick(player, false);
        }
        System.out.println("Nine airborne ticks later: motion " + player.getDeltaMovement());

        Minecraft.getInstance().options.keyJump.setDown(true);
        Minecraft.getInstance().player.input.moveVector = new Vec2(0.0F, 1.0F);
        tick(player, false);
        System.out.println("Jump pressed in the air: extra jump, motion " + player.getDeltaMovement());
        Minecraft.getInstance().options.keyJump.setDown(false);

        player.setDeltaMovement(0.0D, 0.0D, 0.1D);
        Minecraft.getInstance().player.input.moveVector = new Vec2(1.0F, 0.0F);
        tick(player, false);
        System.out.println("Steering sideways from (0, 0, 0.1): motion " + player.getDeltaMovement());

        ItemStack book = EnchantmentHelper.createBook(new EnchantmentInstance(enchantment(ModEnchantments.QUADRUPLE_JUMP), 1));
        AnvilUpdateEvent anvil = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(boots, book, "Cloud Walkers", ItemStack.EMPTY, 0, 0, player));
        player.setItemSlot(EquipmentSlot.FEET, anvil.getOutput());
        tick(player, true);
        System.out.printf("Anvil: boots + quadruple-jump book -> '%s', level cost %d, material cost %d, movement speed %.4f%n",
                anvil.getOutput().get(DataComponents.CUSTOM_NAME).getString(),
                anvil.getXpCost(), anvil.getMaterialCost(), player.getAttribute(Attributes.MOVEMENT_SPEED).getValue());

        ItemStack eggs = spawnEggs.getParentEntries().get(0).copy();
        eggs.getItem().useOn(new UseOnContext(player.level(), eggs, new BlockPos(4, 64, 2), Direction.UP));
        WanderingTrader druid = (WanderingTrader) player.level().getAllEntities().get(0);
        System.out.println("Druid egg used on block (4, 64, 2): '" + druid.getCustomName().getString() + "' at " + druid.blockPosition()
                + ", persistent " + druid.isPersistenceRequired() + ", no AI " + druid.isNoAi() + ", eggs left " + eggs.getCount());
        for (MerchantOffer offer : druid.getOffers()) {
            System.out.println("  sells " + EnchantmentHelper.getEnchantmentsForCrafting(offer.getResult()).keySet().iterator().next().unwrapKey().orElseThrow().identifier()
                    + " for " + offer.getItemCostA().count() + " blocks, " + offer.getMaxUses() + " uses");
        }
    }
}

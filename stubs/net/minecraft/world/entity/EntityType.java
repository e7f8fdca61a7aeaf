// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<WanderingTrader> WANDERING_TRADER = new EntityType<>(WanderingTrader::new);
    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    /**
     * Always returns a new entity, where the game returns null for a type whose feature is
     * disabled.
     */
    public T create(Level level, EntitySpawnReason reason) {
        return factory.apply(level);
    }
}

// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.world.entity.npc.wanderingtrader;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class WanderingTrader extends LivingEntity {
    private final MerchantOffers offers = new MerchantOffers();
    private boolean persistenceRequired;
    private boolean noAi;
    private int despawnDelay;
    private BlockPos wanderTarget;

    public WanderingTrader(Level level) {
        super(level);
    }

    public void setPersistenceRequired() {
        persistenceRequired = true;
    }

    public boolean isPersistenceRequired() {
        return persistenceRequired;
    }

    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }

    public boolean isNoAi() {
        return noAi;
    }

    public void setDespawnDelay(int despawnDelay) {
        this.despawnDelay = despawnDelay;
    }

    public void setWanderTarget(BlockPos wanderTarget) {
        this.wanderTarget = wanderTarget;
    }

    /**
     * Starts empty and stays so unless the host fills it, whereas the game's trader generates its
     * trades on first call.
     */
    public MerchantOffers getOffers() {
        return offers;
    }
}

// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemCost baseCostA;
    private final ItemStack result;
    private final int maxUses;

    /**
     * Experience and price multiplier are dropped; the game's offer keeps both.
     */
    public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = baseCostA;
        this.result = result;
        this.maxUses = maxUses;
    }

    public ItemCost getItemCostA() {
        return baseCostA;
    }

    public ItemStack getResult() {
        return result;
    }

    public int getMaxUses() {
        return maxUses;
    }
}

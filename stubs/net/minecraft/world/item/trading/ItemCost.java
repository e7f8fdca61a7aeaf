// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.world.item.trading;

import net.minecraft.world.level.ItemLike;

public record ItemCost(ItemLike item, int count) {
}

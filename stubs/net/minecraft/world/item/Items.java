// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = item();
    public static final Item LEATHER_BOOTS = item();
    public static final Item CHAINMAIL_BOOTS = item();
    public static final Item IRON_BOOTS = item();
    public static final Item GOLDEN_BOOTS = item();
    public static final Item DIAMOND_BOOTS = item();
    public static final Item NETHERITE_BOOTS = item();
    public static final Item GOLD_BLOCK = item();
    public static final Item DIAMOND_BLOCK = item();
    public static final Item NETHERITE_BLOCK = item();
    public static final Item ENCHANTED_BOOK = item();

    private Items() {
    }

    /**
     * Every entry is a bare Item with no data, unlike the game's armor and blocks.
     */
    private static Item item() {
        return new Item(new Item.Properties());
    }
}

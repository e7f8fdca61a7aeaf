// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    // The player's base walking speed.
    public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(new Attribute(0.1D));

    private Attributes() {
    }
}

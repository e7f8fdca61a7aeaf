// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    FEET
}

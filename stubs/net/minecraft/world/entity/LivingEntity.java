// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();

    protected LivingEntity(Level level) {
        super(level);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // Creates an instance for any attribute, where the game returns null for one the entity
        // does not have.
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    // The stand-in world has no blocks to climb and no elytra flight.
    public boolean onClimbable() {
        return false;
    }

    public boolean isFallFlying() {
        return false;
    }
}

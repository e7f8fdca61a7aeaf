// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

// Holds the enchantments whose data file data/<namespace>/enchantment/<path>.json is on the classpath, one holder per key.
public final class RegistryAccess {
    private final Map<ResourceKey<?>, Holder.Reference<Enchantment>> enchantments = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> registryKey) {
        if (!registryKey.equals(Registries.ENCHANTMENT)) {
            throw new IllegalStateException("Missing registry: " + registryKey);
        }
        return key -> Optional.ofNullable((Holder.Reference<E>) (Object) enchantments.computeIfAbsent(key, this::load));
    }

    @SuppressWarnings("unchecked")
    private Holder.Reference<Enchantment> load(ResourceKey<?> key) {
        String file = "data/" + key.identifier().namespace() + "/enchantment/" + key.identifier().path() + ".json";
        if (RegistryAccess.class.getClassLoader().getResource(file) == null) {
            return null;
        }
        // The data file is only checked for presence, never read, so every enchantment here is an
        // empty value, unlike the game, which decodes each one's effects from its JSON.
        return new Holder.Reference<>((ResourceKey<Enchantment>) key, new Enchantment());
    }
}

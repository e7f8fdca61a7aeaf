// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;

public class Level {
    private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess();
    private final boolean clientSide;
    private final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RegistryAccess registryAccess() {
        return REGISTRY_ACCESS;
    }

    /**
     * Only appends to a list, with no duplicate check or join event, unlike the game's server
     * level.
     */
    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getAllEntities() {
        return entities;
    }
}

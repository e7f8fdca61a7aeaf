// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private GameType gameMode = GameType.SURVIVAL;

    protected Player(Level level) {
        super(level);
    }

    public Abilities getAbilities() {
        return abilities;
    }

    /**
     * Leaves abilities untouched, whereas the game updates flight abilities to match the new mode.
     */
    public boolean setGameMode(GameType gameMode) {
        boolean changed = this.gameMode != gameMode;
        this.gameMode = gameMode;
        return changed;
    }

    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }
}

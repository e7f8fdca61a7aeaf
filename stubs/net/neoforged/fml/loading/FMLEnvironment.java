// Stand-in for NeoForge 21.11, not its code.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    // Set by the host before the mod is constructed.
    public static Dist dist;

    private FMLEnvironment() {
    }

    public static Dist getDist() {
        return dist;
    }
}

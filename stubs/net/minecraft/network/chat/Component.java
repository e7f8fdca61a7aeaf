// Stand-in for Minecraft 1.21.11, not its code.
package net.minecraft.network.chat;

public interface Component {
    // Without a loaded language a translatable component reads as its key, as in the game.
    String getString();

    static Component literal(String text) {
        return () -> text;
    }

    static Component translatable(String key) {
        return () -> key;
    }
}

// Stand-in for Minecraft's WorldSettings: its game type.
package net.minecraft.world;

public final class WorldSettings {
    public enum GameType {
        CREATIVE;
    }
}

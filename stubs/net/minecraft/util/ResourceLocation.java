// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.util;

public class ResourceLocation {
    /**
     * The path is not kept, unlike the game.
     */
    public ResourceLocation(String path) {
    }
}

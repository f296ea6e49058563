// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.util;

public class ResourceLocation {
    public final String path;

    public ResourceLocation(String path) {
        this.path = path;
    }
}

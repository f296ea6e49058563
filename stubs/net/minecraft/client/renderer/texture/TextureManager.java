// Stand-in for Minecraft's TextureManager (no textures are loaded here).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public void func_110577_a(ResourceLocation location) {
    }
}

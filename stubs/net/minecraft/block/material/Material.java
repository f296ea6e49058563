// Stand-in for Minecraft's Material: only the portal material.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151567_E = new Material();
}

// Stand-in for Minecraft's StructureBoundingBox.
package net.minecraft.world.gen.structure;

/**
 * Holds no bounds, unlike the game's box.
 */
public class StructureBoundingBox {
}

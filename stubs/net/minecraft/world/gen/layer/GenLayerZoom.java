// Stand-in for Minecraft's GenLayerZoom: doubles its parent's scale.
package net.minecraft.world.gen.layer;

/**
 * Copies each parent cell into a 2x2 square; the game blends neighbours randomly.
 */
public class GenLayerZoom extends GenLayer {
    public GenLayerZoom(long seed, GenLayer parent) {
        super(seed);
        this.field_75909_a = parent;
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth) {
        int[] ints = new int[width * depth];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = field_75909_a.func_75904_a(x + i % width >> 1, z + i / width >> 1, 1, 1)[0];
        }
        return ints;
    }
}

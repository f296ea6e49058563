// Stand-in for Minecraft's GenLayerShore: land next to ocean becomes beach.
package net.minecraft.world.gen.layer;

/**
 * One shore biome here; the game picks stony or cold shores by the land biome.
 */
public class GenLayerShore extends GenLayer {
    public GenLayerShore(long seed, GenLayer parent) {
        super(seed);
        this.field_75909_a = parent;
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth) {
        int[] parent = field_75909_a.func_75904_a(x - 1, z - 1, width + 2, depth + 2), ints = new int[width * depth];
        for (int i = 0; i < ints.length; i++) {
            int k = i % width + 1 + (i / width + 1) * (width + 2);
            boolean nearOcean = parent[k - 1] == 0 || parent[k + 1] == 0 || parent[k - width - 2] == 0 || parent[k + width + 2] == 0;
            ints[i] = nearOcean && !func_151618_b(parent[k]) && parent[k] != 14 ? 16 : parent[k];
        }
        return ints;
    }
}

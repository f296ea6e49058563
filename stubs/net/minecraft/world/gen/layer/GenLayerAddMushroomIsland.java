// Stand-in for Minecraft's GenLayerAddMushroomIsland: some ocean surrounded by ocean becomes mushroom island.
package net.minecraft.world.gen.layer;

public class GenLayerAddMushroomIsland extends GenLayer {
    public GenLayerAddMushroomIsland(long seed, GenLayer parent) {
        super(seed);
        this.field_75909_a = parent;
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth) {
        int[] parent = field_75909_a.func_75904_a(x - 1, z - 1, width + 2, depth + 2), ints = new int[width * depth];
        for (int i = 0; i < ints.length; i++) {
            int k = i % width + 1 + (i / width + 1) * (width + 2);
            func_75903_a(x + i % width, z + i / width);
            // Tests the side neighbours with a one-in-three chance; the game tests the diagonals,
            // with one chance in a hundred.
            ints[i] = (parent[k] | parent[k - 1] | parent[k + 1] | parent[k - width - 2] | parent[k + width + 2]) == 0 && func_75902_a(3) == 0 ? 14 : parent[k];
        }
        return ints;
    }
}

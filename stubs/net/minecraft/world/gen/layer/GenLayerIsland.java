// Stand-in for Minecraft's GenLayerIsland: land (1) or ocean (0) at random.
package net.minecraft.world.gen.layer;

public class GenLayerIsland extends GenLayer {
    public GenLayerIsland(long seed) {
        super(seed);
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth) {
        int[] ints = new int[width * depth];
        for (int i = 0; i < ints.length; i++) {
            func_75903_a(x + i % width, z + i / width);
            // Land and ocean have even odds; the game gives land one chance in ten.
            ints[i] = func_75902_a(2);
        }
        return ints;
    }
}

// Stand-in for Minecraft's GenLayerHills: some desert becomes desert hills.
package net.minecraft.world.gen.layer;

public class GenLayerHills extends GenLayer {
    public GenLayerHills(long seed, GenLayer parent) {
        super(seed);
        this.field_75909_a = parent;
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth) {
        int[] ints = field_75909_a.func_75904_a(x, z, width, depth);
        for (int i = 0; i < ints.length; i++) {
            func_75903_a(x + i % width, z + i / width);
            // Only desert is changed; the game turns many biomes into hill variants.
            if (ints[i] == 2 && func_75902_a(3) == 0) {
                ints[i] = 17;
            }
        }
        return ints;
    }
}

// Stand-in for Minecraft's GenLayerRiver: river (7) where its parent's land changes value, 0 elsewhere.
package net.minecraft.world.gen.layer;

public class GenLayerRiver extends GenLayer {
    public GenLayerRiver(long seed, GenLayer parent) {
        super(seed);
        this.field_75909_a = parent;
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth) {
        int[] parent = field_75909_a.func_75904_a(x - 1, z - 1, width + 2, depth + 2), ints = new int[width * depth];
        for (int i = 0; i < ints.length; i++) {
            int k = i % width + 1 + (i / width + 1) * (width + 2);
            for (int next : new int[] { parent[k - 1], parent[k + 1], parent[k - width - 2], parent[k + width + 2] }) {
                // Skips ocean and leaves 0; the game's layer tests no ocean and gives -1 there.
                if (next != parent[k] && !func_151618_b(next) && !func_151618_b(parent[k])) {
                    ints[i] = 7;
                }
            }
        }
        return ints;
    }
}

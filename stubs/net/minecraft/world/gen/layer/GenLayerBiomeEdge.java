// Stand-in for Minecraft's GenLayerBiomeEdge: desert next to ice plains becomes extreme hills plus.
package net.minecraft.world.gen.layer;

public class GenLayerBiomeEdge extends GenLayer {
    public GenLayerBiomeEdge(long seed, GenLayer parent) {
        super(seed);
        this.field_75909_a = parent;
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth) {
        int[] parent = field_75909_a.func_75904_a(x - 1, z - 1, width + 2, depth + 2), ints = new int[width * depth];
        for (int i = 0; i < ints.length; i++) {
            int k = i % width + 1 + (i / width + 1) * (width + 2);
            // Only the desert rule is kept; the game also edges mesa plateaus, extreme hills and
            // swamps.
            ints[i] = parent[k] == 2 && (parent[k - 1] == 12 || parent[k + 1] == 12 || parent[k - width - 2] == 12 || parent[k + width + 2] == 12) ? 34 : parent[k];
        }
        return ints;
    }
}

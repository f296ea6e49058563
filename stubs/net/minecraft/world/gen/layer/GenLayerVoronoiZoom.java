// Stand-in for Minecraft's GenLayerVoronoiZoom: passes its parent's biomes through (the game zooms them 4x).
package net.minecraft.world.gen.layer;

public class GenLayerVoronoiZoom extends GenLayer {
    public GenLayerVoronoiZoom(long seed, GenLayer parent) {
        super(seed);
        this.field_75909_a = parent;
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth) {
        return field_75909_a.func_75904_a(x, z, width, depth);
    }
}

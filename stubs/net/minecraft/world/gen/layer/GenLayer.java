// Stand-in for Minecraft's GenLayer.
package net.minecraft.world.gen.layer;

import net.minecraft.world.WorldType;

public abstract class GenLayer {
    protected GenLayer field_75909_a;
    private long baseSeed;
    private long worldGenSeed;

    public GenLayer(long seed) {
        this.baseSeed = seed;
    }

    public static GenLayer[] func_75901_a(long seed, WorldType worldType) {
        GenLayer layer = new GenLayerVoronoiZoom(10L, null);
        return new GenLayer[] { layer, layer, layer };
    }

    public void func_75905_a(long seed) {
        this.worldGenSeed = seed;
        if (field_75909_a != null) {
            field_75909_a.func_75905_a(seed);
        }
    }

    public abstract int[] func_75904_a(int x, int z, int width, int depth);
}

// Stand-in for Minecraft's GenLayer with Forge's getModdedBiomeSize: builds a plain biome layer chain (parent public as the mod's access transformer makes it).
package net.minecraft.world.gen.layer;

import net.minecraft.world.WorldType;

public abstract class GenLayer {
    public GenLayer field_75909_a;
    private long baseSeed;
    private long worldGenSeed;
    private long chunkSeed;

    public GenLayer(long seed) {
        this.baseSeed = seed;
    }

    public static GenLayer[] func_75901_a(long seed, WorldType worldType) {
        GenLayer layer = new GenLayerIsland(1L);
        layer = new GenLayerAddMushroomIsland(5L, layer);
        layer = new GenLayerDeepOcean(4L, layer);
        layer = new GenLayerBiome(200L, layer, worldType);
        layer = new GenLayerBiomeEdge(1000L, layer);
        layer = new GenLayerHills(1000L, layer);
        layer = new GenLayerRareBiome(1001L, layer);
        // Passes 4 for every world type, where the game passes 6 for large biomes.
        for (int i = 0; i < getModdedBiomeSize(worldType, (byte) 4); i++) {
            layer = new GenLayerZoom(1000L + i, layer);
        }
        layer = new GenLayerRiverMix(100L, new GenLayerShore(1000L, layer), new GenLayerRiver(1L, layer));
        GenLayer voronoi = new GenLayerVoronoiZoom(10L, layer);
        layer.func_75905_a(seed);
        voronoi.func_75905_a(seed);
        return new GenLayer[] { layer, voronoi, layer };
    }

    /**
     * Returns the size unchanged; Forge's version posts a BiomeSize event so handlers can change
     * it.
     */
    public static byte getModdedBiomeSize(WorldType worldType, byte original) {
        return original;
    }

    public void func_75905_a(long seed) {
        this.worldGenSeed = seed;
        if (field_75909_a != null) {
            field_75909_a.func_75905_a(seed);
        }
    }

    protected void func_75903_a(long x, long z) {
        chunkSeed = worldGenSeed * 31 + baseSeed + x * 341873128712L + z * 132897987541L;
    }

    protected int func_75902_a(int bound) {
        chunkSeed = chunkSeed * 6364136223846793005L + 1442695040888963407L;
        long mixed = (chunkSeed ^ chunkSeed >>> 31) * 0xBF58476D1CE4E5B9L;
        return (int) ((mixed >>> 33) % bound);
    }

    /**
     * Leaves out frozen ocean, which the game also counts as ocean.
     */
    protected static boolean func_151618_b(int biome) {
        return biome == 0 || biome == 24;
    }

    public abstract int[] func_75904_a(int x, int z, int width, int depth);
}

// Stand-in for Minecraft's WorldChunkManagerHell: one biome everywhere.
package net.minecraft.world.biome;

public class WorldChunkManagerHell extends WorldChunkManager {
    private final BiomeGenBase biome;

    /**
     * Rainfall is ignored here; the game stores it.
     */
    public WorldChunkManagerHell(BiomeGenBase biome, float rainfall) {
        this.biome = biome;
    }

    @Override
    public BiomeGenBase func_76935_a(int x, int z) {
        return biome;
    }
}

// Stand-in for Forge's BiomeManager: a weighted biome entry.
package net.minecraftforge.common;

import net.minecraft.world.biome.BiomeGenBase;

public class BiomeManager {
    public static class BiomeEntry {
        public final BiomeGenBase biome;
        public final int itemWeight;

        public BiomeEntry(BiomeGenBase biome, int weight) {
            this.biome = biome;
            this.itemWeight = weight;
        }
    }
}

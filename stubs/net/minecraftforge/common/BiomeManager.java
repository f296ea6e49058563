// Stand-in for Forge's BiomeManager: a weighted biome entry, the biome types and a few default biomes of each.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.biome.BiomeGenBase;

public class BiomeManager {
    public enum BiomeType {
        DESERT, WARM, COOL, ICY
    }

    public static List<BiomeEntry> getBiomes(BiomeType type) {
        List<BiomeEntry> list = new ArrayList<BiomeEntry>();
        for (int id : new int[][] { { 2 }, { 4, 1 }, { 5, 1 }, { 12 } }[type.ordinal()]) {
            list.add(new BiomeEntry(BiomeGenBase.func_150568_d(id), 10));
        }
        return list;
    }

    public static class BiomeEntry {
        public final BiomeGenBase biome;
        public final int itemWeight;

        public BiomeEntry(BiomeGenBase biome, int weight) {
            this.biome = biome;
            this.itemWeight = weight;
        }
    }
}

// Stand-in for Minecraft's GenLayerBiome with Forge's per-type lists: each land cell gets a weighted biome of a random type (biomes public as the mod's access transformer makes it).
package net.minecraft.world.gen.layer;

import java.util.List;
import net.minecraft.world.WorldType;
import net.minecraftforge.common.BiomeManager;

public class GenLayerBiome extends GenLayer {
    public List<BiomeManager.BiomeEntry>[] biomes = new List[BiomeManager.BiomeType.values().length];

    public GenLayerBiome(long seed, GenLayer parent, WorldType worldType) {
        super(seed);
        this.field_75909_a = parent;
        for (BiomeManager.BiomeType type : BiomeManager.BiomeType.values()) {
            biomes[type.ordinal()] = BiomeManager.getBiomes(type);
        }
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth) {
        int[] ints = field_75909_a.func_75904_a(x, z, width, depth);
        for (int i = 0; i < ints.length; i++) {
            if (ints[i] == 1) {
                func_75903_a(x + i % width, z + i / width);
                // Type is drawn at random; the game's takes it from the parent's climate value.
                List<BiomeManager.BiomeEntry> list = biomes[func_75902_a(biomes.length)];
                int weight = 0;
                for (BiomeManager.BiomeEntry entry : list) {
                    weight += entry.itemWeight;
                }
                // As Forge picks while no mod has changed the type's list: in steps of 10.
                weight = func_75902_a(weight / 10) * 10;
                for (BiomeManager.BiomeEntry entry : list) {
                    if (weight >= 0 && (weight -= entry.itemWeight) < 0) {
                        ints[i] = entry.biome.field_76756_M;
                    }
                }
            }
        }
        return ints;
    }
}

package com.pelravia.dimensionalcontrol.config;

import com.google.gson.annotations.SerializedName;

import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeManager;

/**
 * One weighted biome of a "Biomes" list.
 */
public class BiomeData {

    /**
     * Absent keys give biome 0 with weight 10, which becomes a Forge weight of 100.
     */
    @SerializedName("Biome")
    private final Integer biome = 0;

    @SerializedName("Weight")
    private final Integer weight = 10;

    /**
     * Null when no biome has the ID. Forge picks from an unmodded type's list in steps of 10, so
     * the weight is scaled by 10, which keeps the proportions.
     */
    public BiomeManager.BiomeEntry getEntry() {
        BiomeGenBase biomeGen = BiomeGenBase.func_150568_d(this.biome);
        return biomeGen != null ? new BiomeManager.BiomeEntry(biomeGen, this.weight * 10) : null;
    }
}

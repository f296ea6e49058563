package com.pelravia.dimensionalcontrol.config;

import com.google.gson.annotations.SerializedName;

/**
 * The noise of "Noisy Biomes Generator": how many octaves it adds up and the scale that turns
 * positions into noise coordinates (smaller is larger biomes).
 */
public class NoiseGeneratorDefinition {

    /**
     * Gson overwrites these defaults by reflection when the key is present; an explicit JSON null
     * makes the getters throw on unboxing.
     */
    @SerializedName("Octaves")
    private final Integer octaves = 4;

    @SerializedName("Scale")
    private final Double scale = 0.01;

    public int getOctaves() {
        return this.octaves;
    }

    public double getScale() {
        return this.scale;
    }
}

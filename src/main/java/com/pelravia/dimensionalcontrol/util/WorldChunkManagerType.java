package com.pelravia.dimensionalcontrol.util;

/**
 * "World Chunk Manager" setting: DEFAULT keeps the provider's own, SINGLE is one biome, NOISY
 * picks biomes from noise.
 */
public enum WorldChunkManagerType {
    DEFAULT,
    SINGLE,
    /**
     * NOISY reads "Noisy Biomes" and its generator, through GenLayerNoisyBiomes.
     */
    NOISY;
}

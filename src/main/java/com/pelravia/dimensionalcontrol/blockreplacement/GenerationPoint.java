package com.pelravia.dimensionalcontrol.blockreplacement;

/**
 * When a block replacement runs: on the chunk's block array, before population, or before
 * decoration.
 */
public enum GenerationPoint {
    /**
     * Gson matches these names exactly; an unrecognised string reads as null.
     */
    BIOME_BLOCK_REPLACEMENT,
    POPULATION,
    DECORATION;
}

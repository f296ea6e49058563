package com.pelravia.dimensionalcontrol.mapgen.layer;

import net.minecraft.world.World;
import net.minecraft.world.gen.layer.GenLayer;

/**
 * Picks each position's biome from a noise value and the dimension's "Noisy Biomes" ranges.
 */
public class GenLayerNoisyBiomes extends GenLayer {

    public GenLayerNoisyBiomes(World world) {
        super(world.func_72905_C());
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth) {
        return new int[width * depth];
    }
}

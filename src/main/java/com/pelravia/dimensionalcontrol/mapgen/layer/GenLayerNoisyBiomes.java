/*
 * Builds biome ID arrays from smooth value noise: func_75904_a takes one noise value per cell and
 * maps it through the dimension's "Noisy Biomes" ranges. noise blends lattice values from random,
 * which hashes the world seed, the lattice corner and the octave, so a position gets the same
 * biome however the area around it is requested. The definition is fetched once, when the layer is
 * built.
 */
package com.pelravia.dimensionalcontrol.mapgen.layer;

import com.pelravia.dimensionalcontrol.config.ConfigurationManager;
import com.pelravia.dimensionalcontrol.config.DimensionDefinition;
import com.pelravia.dimensionalcontrol.config.NoiseGeneratorDefinition;
import com.pelravia.dimensionalcontrol.config.NumberData;

import java.util.Map;

import net.minecraft.world.World;
import net.minecraft.world.gen.layer.GenLayer;

/**
 * Picks each position's biome from a noise value and the dimension's "Noisy Biomes" ranges.
 */
public class GenLayerNoisyBiomes extends GenLayer {

    private final long seed;
    private final DimensionDefinition definition;

    public GenLayerNoisyBiomes(World world) {
        super(world.func_72905_C());
        this.seed = world.func_72905_C();
        this.definition = ConfigurationManager.instance.getDimensionDefinition(world.field_73011_w.field_76574_g);
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth) {
        int[] ints = new int[width * depth];
        for (int i = 0; i < ints.length; i++) {
            // Cells are row-major: with width 4, i = 6 is column 2 of row 1, so position (x + 2, z
            // + 1).
            double value = noise(x + i % width, z + i / width);
            // A value that no range holds gets the dimension's "Biome" (ocean when unset).
            ints[i] = definition.getBiome().field_76756_M;
            // Every range is tested and a later match overwrites an earlier one, so overlapping
            // ranges resolve to the last one in the map's iteration order.
            for (Map.Entry<Integer, NumberData> entry : definition.getNoisyBiomes().entrySet()) {
                if (entry.getValue().contains(value)) {
                    ints[i] = entry.getKey();
                }
            }
        }
        return ints;
    }

    /**
     * Value noise from 0 to 1: random values on a grid blended smoothly, each octave at twice the
     * frequency and half the weight of the one before.
     */
    private double noise(int x, int z) {
        NoiseGeneratorDefinition generator = definition.getNoisyBiomesGenerator();
        double value = 0.0, weight = 1.0, total = 0.0, frequency = generator.getScale();
        for (int octave = 0; octave < generator.getOctaves(); octave++) {
            double gridX = x * frequency, gridZ = z * frequency;
            // Example: scale 0.1 and x = 15 give gridX 1.5, lattice corner x0 = 1 and fraction
            // 0.5, which smooth leaves at 0.5.
            int x0 = (int) Math.floor(gridX), z0 = (int) Math.floor(gridZ);
            double fx = smooth(gridX - x0), fz = smooth(gridZ - z0);
            double north = random(x0, z0, octave) * (1 - fx) + random(x0 + 1, z0, octave) * fx;
            double south = random(x0, z0 + 1, octave) * (1 - fx) + random(x0 + 1, z0 + 1, octave) * fx;
            value += weight * (north * (1 - fz) + south * fz);
            total += weight;
            weight /= 2;
            frequency *= 2;
        }
        // Dividing by the summed weights (1 + 0.5 + 0.25 = 1.75 for three octaves) makes a
        // weighted average of values in 0 to 1, so the result stays in that range.
        return value / total;
    }

    private static double smooth(double t) {
        // 3t^2 - 2t^3 is 0 at 0 and 1 at 1 and flat at both ends, so neighbouring cells join
        // without kinks; smooth(0.25) = 0.15625.
        return t * t * (3 - 2 * t);
    }

    private double random(int x, int z, int octave) {
        long hash = seed + x * 341873128712L + z * 132897987541L + octave;
        for (int round = 0; round < 2; round++) {
            hash *= 0xBF58476D1CE4E5B9L;
            hash ^= hash >>> 31;
        }
        // The top 53 bits divided by 2^53 give a double in [0, 1); because the octave is in the
        // hash, each octave has its own lattice values.
        return (hash >>> 11) / (double) (1L << 53);
    }
}

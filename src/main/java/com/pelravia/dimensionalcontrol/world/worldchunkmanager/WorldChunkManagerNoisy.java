/*
 * Builds the biome layer chain for a world: a noisy biome layer feeds a Voronoi zoom layer, both
 * seeded from the world seed. The array then passes through the modded-generator hook, and the
 * first two returned layers are kept.
 */
package com.pelravia.dimensionalcontrol.world.worldchunkmanager;

import com.pelravia.dimensionalcontrol.mapgen.layer.GenLayerNoisyBiomes;

import net.minecraft.world.World;
import net.minecraft.world.biome.WorldChunkManager;
import net.minecraft.world.gen.layer.GenLayer;
import net.minecraft.world.gen.layer.GenLayerVoronoiZoom;

public class WorldChunkManagerNoisy extends WorldChunkManager {
  public WorldChunkManagerNoisy(World world) {
    long seed = world.func_72905_C();
    GenLayerNoisyBiomes biomeLayer = new GenLayerNoisyBiomes(world);
    GenLayerVoronoiZoom zoomLayer = new GenLayerVoronoiZoom(10L, biomeLayer);
    biomeLayer.func_75905_a(seed);
    zoomLayer.func_75905_a(seed);
    // The raw biome layer fills the third slot, but only indexes 0 and 1 are read back below.
    GenLayer[] layers = new GenLayer[] { biomeLayer, zoomLayer, biomeLayer };
    layers = getModdedBiomeGenerators(world.func_72912_H().func_76067_t(), seed, layers);
    this.field_76944_d = layers[0];
    this.field_76945_e = layers[1];
  }
}

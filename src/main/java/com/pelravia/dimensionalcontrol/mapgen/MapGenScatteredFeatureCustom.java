/*
 * Overrides only three MapGenScatteredFeature methods, each returning false or doing nothing.
 * Every other inherited method keeps the parent's behaviour, unlike the fuller set of overrides in
 * MapGenScatteredFeatureDisabled.
 */
package com.pelravia.dimensionalcontrol.mapgen;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.structure.MapGenScatteredFeature;

public class MapGenScatteredFeatureCustom extends MapGenScatteredFeature {

	@Override
	public boolean func_143030_a(int x, int y, int z) {
		return false;
	}

	@Override
	public boolean func_75051_a(World world, Random random, int chunkX, int chunkZ) {
		return false;
	}

	@Override
	public void func_151539_a(IChunkProvider provider, World world, int chunkX, int chunkZ, Block[] blocks) {
	}
}

/*
 * Overrides three MapGenStronghold methods: func_151545_a returns null, func_75051_a returns
 * false, and func_151539_a does nothing. All other methods are inherited unchanged, unlike
 * MapGenStrongholdDisabled, which declares more.
 */
package com.pelravia.dimensionalcontrol.mapgen;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.structure.MapGenStronghold;

public class MapGenStrongholdCustom extends MapGenStronghold {
    
	@Override
	public ChunkPosition func_151545_a(World world, int x, int y, int z) {
        return null;
    }

	@Override
	public boolean func_75051_a(World world, Random random, int chunkX, int chunkZ) {
		return false;
	}

	@Override
	public void func_151539_a(IChunkProvider provider, World world, int chunkX, int chunkZ, Block[] blocks) {
    }
}

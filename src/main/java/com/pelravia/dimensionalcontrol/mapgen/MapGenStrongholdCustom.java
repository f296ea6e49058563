package com.pelravia.dimensionalcontrol.mapgen;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.structure.MapGenStronghold;

/**
 * Stronghold generator that still builds its usual state but never generates or places anything;
 * lookups always return null.
 */
public class MapGenStrongholdCustom extends MapGenStronghold {
    
	@Override
	public ChunkPosition func_151545_a(World par1World, int par2, int par3, int par4) {
        return null;
    }

	@Override
	public boolean func_75051_a(World par1World, Random par2Random, int par3, int par4) {
		return false;
	}

	@Override
	public void func_151539_a(IChunkProvider par1IChunkProvider, World par2World, int par3, int par4, Block[] blocks) {
    }
}

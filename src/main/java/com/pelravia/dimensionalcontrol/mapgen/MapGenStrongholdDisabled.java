package com.pelravia.dimensionalcontrol.mapgen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.structure.MapGenStronghold;

/**
 * Stronghold generator whose start checks, placement and lookups all report no structure, so none
 * exists in the world.
 */
public class MapGenStrongholdDisabled extends MapGenStronghold {

	protected boolean func_75047_a(int par1, int par2) {
        return false;
    }
    
	/**
	 * Empty list of start coordinates, so no structure start is ever built.
	 */
	protected List func_75052_o_() {
		return new ArrayList();
	}
    
	@Override
	public void func_151539_a(IChunkProvider par1IChunkProvider, World par2World, int par3, int par4, Block[] blocks) {
    }
    
	@Override
	public ChunkPosition func_151545_a(World par1World, int par2, int par3, int par4) {
        return null;
    }

	@Override
	public boolean func_75051_a(World par1World, Random par2Random, int par3, int par4) {
		return false;
	}
    
	public boolean func_75048_a(int par1, int par2, int par3) {
        return false;
    }
    
	public boolean func_142038_b(int par1, int par2, int par3) {
		return false;
	}
}

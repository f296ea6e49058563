/*
 * Subclass of MapGenStronghold in which each declared method returns false, a new empty list or
 * null, or has an empty body. Unlike MapGenStrongholdCustom, it also declares func_75047_a,
 * func_75052_o_, func_75048_a and func_142038_b.
 */
package com.pelravia.dimensionalcontrol.mapgen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.structure.MapGenStronghold;

public class MapGenStrongholdDisabled extends MapGenStronghold {

	protected boolean func_75047_a(int chunkX, int chunkZ) {
        return false;
    }
    
	/**
	 * A new empty ArrayList is created on each call.
	 */
	protected List func_75052_o_() {
		return new ArrayList();
	}
    
	@Override
	public void func_151539_a(IChunkProvider provider, World world, int chunkX, int chunkZ, Block[] blocks) {
    }
    
	@Override
	public ChunkPosition func_151545_a(World world, int x, int y, int z) {
        return null;
    }

	@Override
	public boolean func_75051_a(World world, Random random, int chunkX, int chunkZ) {
		return false;
	}
    
	public boolean func_75048_a(int x, int y, int z) {
        return false;
    }
    
	public boolean func_142038_b(int x, int y, int z) {
		return false;
	}
}

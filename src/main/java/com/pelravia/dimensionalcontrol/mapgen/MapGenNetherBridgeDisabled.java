/*
 * Subclass of MapGenNetherBridge in which each declared method returns false, a new empty list or
 * null, or has an empty body. Two list-returning methods are overridden here, func_75052_o_ and
 * func_75059_a.
 */
package com.pelravia.dimensionalcontrol.mapgen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.structure.MapGenNetherBridge;

public class MapGenNetherBridgeDisabled extends MapGenNetherBridge {

	protected boolean func_75047_a(int chunkX, int chunkZ) {
		return false;
	}

	/**
	 * A fresh empty list is returned on each call and never filled.
	 */
	protected List func_75052_o_() {
		return new ArrayList();
	}

	@Override
	public void func_151539_a(IChunkProvider provider, World world, int chunkX, int chunkZ, Block[] blocks) {
	}

	/**
	 * Returns null for any world and coordinates.
	 */
	public ChunkPosition func_151545_a(World world, int x, int y, int z) {
		return null;
	}

	@Override
	public boolean func_75051_a(World world, Random random, int chunkX, int chunkZ) {
		return false;
	}
	
	@Override
	public boolean func_75048_a(int x, int y, int z) {
		return false;
	}
	
	@Override
	public List func_75059_a() {
        // This list method also builds a new empty ArrayList per call.
        return new ArrayList();
    }
	
	@Override
	public boolean func_142038_b(int x, int y, int z) {
		return false;
	}
}

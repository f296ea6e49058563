/*
 * Subclass of MapGenBase whose func_151539_a override has an empty body, so the world and block
 * array passed in are left unchanged.
 */
package com.pelravia.dimensionalcontrol.mapgen;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.MapGenBase;

public class MapGenDisabled extends MapGenBase {
	
	@Override
	public void func_151539_a(IChunkProvider provider, World world, int chunkX, int chunkZ, Block[] blocks){}

}

package com.pelravia.dimensionalcontrol.mapgen;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;

/**
 * A lake of the given block and meta, edged with the border block where it meets solid ground.
 */
public class WorldGenLakesCustom {

    public WorldGenLakesCustom(Block block, byte meta, Block borderBlock, byte borderMeta) {
    }

    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        return false;
    }
}

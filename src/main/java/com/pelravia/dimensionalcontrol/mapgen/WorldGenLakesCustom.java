package com.pelravia.dimensionalcontrol.mapgen;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

/**
 * A lake of the given block and meta, edged with the border block where it meets solid ground.
 */
public class WorldGenLakesCustom {

    private final Block block;
    private final byte meta;
    private final Block borderBlock;
    private final byte borderMeta;

    public WorldGenLakesCustom(Block block, byte meta, Block borderBlock, byte borderMeta) {
        this.block = block;
        this.meta = meta;
        this.borderBlock = borderBlock;
        this.borderMeta = borderMeta;
    }

    /**
     * Sinks through air to the ground below x, y, z and fills a round basin of radius 2 to 4
     * there, two blocks deep in its middle; false when no ground is found above y 5.
     */
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        // The walk stops at y 5 even over a column where func_147437_c stays true, so it never
        // goes lower.
        while (y > 5 && world.func_147437_c(x, y, z)) {
            --y;
        }
        if (y <= 5) {
            return false;
        }
        // The radius is 2, 3 or 4.
        int radius = 2 + random.nextInt(3);
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                int distance = dx * dx + dz * dz;
                // Inside the circle dx² + dz² ≤ r², two layers go down where distance * 2 < r²,
                // else one. With radius 4 the two-deep middle reaches distance 7, about 2.6 blocks
                // out.
                for (int depth = 0; distance <= radius * radius && depth < (distance * 2 < radius * radius ? 2 : 1); depth++) {
                    place(world, x + dx, y - depth, z + dz);
                }
            }
        }
        return true;
    }

    /**
     * Places one lake block, then the border on each solid block beside or below it; a later lake
     * block overwrites a border placed where the lake goes on.
     */
    private void place(World world, int x, int y, int z) {
        world.func_147465_d(x, y, z, this.block, this.meta, 2);
        if (this.borderBlock != null) {
            // Every side but up, so whatever is above the lake never becomes border.
            for (int[] side : new int[][] { { 1, 0, 0 }, { -1, 0, 0 }, { 0, -1, 0 }, { 0, 0, 1 }, { 0, 0, -1 } }) {
                Block neighbour = world.func_147439_a(x + side[0], y + side[1], z + side[2]);
                // Neither field_150350_a nor the lake's own block is turned into border, so lake
                // blocks placed earlier stay.
                if (neighbour != Blocks.field_150350_a && neighbour != this.block) {
                    world.func_147465_d(x + side[0], y + side[1], z + side[2], this.borderBlock, this.borderMeta, 2);
                }
            }
        }
    }
}

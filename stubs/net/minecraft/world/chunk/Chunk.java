// Stand-in for Minecraft's Chunk: the generated block and metadata arrays of one chunk.
package net.minecraft.world.chunk;

import net.minecraft.block.Block;
import net.minecraft.world.World;

public class Chunk {
    public final Block[] blocks;
    public final byte[] metas;

    public Chunk(World world, int chunkX, int chunkZ) {
        this(world, new Block[65536], new byte[65536], chunkX, chunkZ);
    }

    public Chunk(World world, Block[] blocks, byte[] metas, int chunkX, int chunkZ) {
        this.blocks = blocks;
        this.metas = metas;
    }
}

// Stand-in for Minecraft's Chunk: the generated block and metadata arrays of one chunk.
package net.minecraft.world.chunk;

import net.minecraft.block.Block;
import net.minecraft.world.World;

public class Chunk {
    public final World field_76637_e;
    public final Block[] blocks;
    public final byte[] metas;
    public final int field_76635_g;
    public final int field_76647_h;

    public Chunk(World world, Block[] blocks, byte[] metas, int chunkX, int chunkZ) {
        this.field_76637_e = world;
        this.blocks = blocks;
        this.metas = metas;
        this.field_76635_g = chunkX;
        this.field_76647_h = chunkZ;
    }
}

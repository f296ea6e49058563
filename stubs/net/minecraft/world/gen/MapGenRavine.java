// Stand-in for Minecraft's MapGenRavine: carves one block of air, at 4, 40, 4 of each chunk 256 high.
package net.minecraft.world.gen;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;

public class MapGenRavine extends MapGenBase {
    @Override
    public void func_151539_a(IChunkProvider provider, World world, int chunkX, int chunkZ, Block[] blocks) {
        blocks[(4 * 16 + 4) * 256 + 40] = null;
    }
}

// Stand-in for Minecraft's MapGenCavesHell: carves one block of air, at 8, 30, 8 of each chunk 128 high.
package net.minecraft.world.gen;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;

public class MapGenCavesHell extends MapGenBase {
    @Override
    public void func_151539_a(IChunkProvider provider, World world, int chunkX, int chunkZ, Block[] blocks) {
        blocks[(8 * 16 + 8) * 128 + 30] = null;
    }
}

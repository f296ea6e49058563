// Stand-in for Minecraft's IChunkProvider.
package net.minecraft.world.chunk;

import java.util.List;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;

/**
 * Declares only five of the game interface's methods.
 */
public interface IChunkProvider {
    Chunk func_73154_d(int chunkX, int chunkZ);

    void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ);

    List func_73155_a(EnumCreatureType type, int x, int y, int z);

    ChunkPosition func_147416_a(World world, String name, int x, int y, int z);

    void func_82695_e(int chunkX, int chunkZ);
}

// Stand-in for Minecraft's ChunkProviderServer: a server world's chunk provider, handing calls on to the generator it wraps (the game's recreates no structures itself).
package net.minecraft.world.gen;

import java.util.List;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

public class ChunkProviderServer implements IChunkProvider {
    public IChunkProvider field_73246_d;

    public ChunkProviderServer(WorldServer world, IChunkProvider generator) {
        this.field_73246_d = generator;
    }

    @Override
    public Chunk func_73154_d(int chunkX, int chunkZ) {
        return field_73246_d.func_73154_d(chunkX, chunkZ);
    }

    @Override
    public void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ) {
        // Passes itself rather than the given provider, and runs no FML world generators, unlike
        // the game's provider.
        field_73246_d.func_73153_a(this, chunkX, chunkZ);
    }

    @Override
    public List func_73155_a(EnumCreatureType type, int x, int y, int z) {
        return field_73246_d.func_73155_a(type, x, y, z);
    }

    @Override
    public ChunkPosition func_147416_a(World world, String name, int x, int y, int z) {
        return field_73246_d.func_147416_a(world, name, x, y, z);
    }

    @Override
    public void func_82695_e(int chunkX, int chunkZ) {
    }
}

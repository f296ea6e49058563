// Stand-in for Minecraft's ChunkProviderFlat.
package net.minecraft.world.gen;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

public class ChunkProviderFlat implements IChunkProvider {
    private World field_73163_a;
    public final String field_82700_c;

    public ChunkProviderFlat(World world, long seed, boolean mapFeatures, String options) {
        this.field_73163_a = world;
        this.field_82700_c = options;
    }

    public Chunk func_73154_d(int chunkX, int chunkZ) {
        return null;
    }

    public void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ) {
    }

    public List func_73155_a(EnumCreatureType type, int x, int y, int z) {
        return new ArrayList();
    }

    public ChunkPosition func_147416_a(World world, String name, int x, int y, int z) {
        return null;
    }

    public void func_82695_e(int chunkX, int chunkZ) {
    }
}

// Stand-in for Minecraft's ChunkProviderEnd: end stone up to y 63 and Forge's terrain events.
package net.minecraft.world.gen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.init.Blocks;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.ChunkProviderEvent;
import net.minecraftforge.event.terraingen.PopulateChunkEvent;

public class ChunkProviderEnd implements IChunkProvider {
    private World field_73200_m;

    /**
     * The seed is ignored here; the game's provider seeds its noise generators with it.
     */
    public ChunkProviderEnd(World world, long seed) {
        this.field_73200_m = world;
    }

    public Chunk func_73154_d(int chunkX, int chunkZ) {
        Block[] blocks = new Block[32768];
        byte[] metas = new byte[32768];
        BiomeGenBase[] biomes = new BiomeGenBase[256];
        Arrays.fill(biomes, field_73200_m.field_73011_w.field_76578_c.func_76935_a(chunkX * 16, chunkZ * 16));
        for (int column = 0; column < 32768; column += 128) {
            Arrays.fill(blocks, column, column + 64, Blocks.field_150377_bs);
        }
        MinecraftForge.EVENT_BUS.post(new ChunkProviderEvent.ReplaceBiomeBlocks(this, chunkX, chunkZ, blocks, metas, biomes, field_73200_m));
        return new Chunk(field_73200_m, blocks, metas, chunkX, chunkZ);
    }

    public void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ) {
        World world = field_73200_m;
        MinecraftForge.EVENT_BUS.post(new PopulateChunkEvent.Pre(provider, world, world.field_73012_v, chunkX, chunkZ, false));
        world.field_73011_w.field_76578_c.func_76935_a(chunkX * 16 + 16, chunkZ * 16 + 16).func_76728_a(world, world.field_73012_v, chunkX * 16, chunkZ * 16);
        MinecraftForge.EVENT_BUS.post(new PopulateChunkEvent.Post(provider, world, world.field_73012_v, chunkX, chunkZ, false));
    }

    /**
     * Always empty here; the game's returns the spawn list of the biome at x, z.
     */
    public List func_73155_a(EnumCreatureType type, int x, int y, int z) {
        return new ArrayList();
    }

    public ChunkPosition func_147416_a(World world, String name, int x, int y, int z) {
        return null;
    }

    public void func_82695_e(int chunkX, int chunkZ) {
    }
}

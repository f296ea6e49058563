// Stand-in for Minecraft's ChunkProviderFlat: bedrock, two of dirt and grass filled into the chunk itself, as the game does without a block array, no structures of its own, and Forge's population events.
package net.minecraft.world.gen;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.init.Blocks;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.PopulateChunkEvent;

public class ChunkProviderFlat implements IChunkProvider {
    private World field_73163_a;
    public final String field_82700_c;

    /**
     * Only the preset string is kept here; the game's provider parses it into layers and
     * structures and also uses the seed.
     */
    public ChunkProviderFlat(World world, long seed, boolean mapFeatures, String options) {
        this.field_73163_a = world;
        this.field_82700_c = options;
    }

    public Chunk func_73154_d(int chunkX, int chunkZ) {
        Chunk chunk = new Chunk(field_73163_a, chunkX, chunkZ);
        for (int column = 0; column < 65536; column += 256) {
            chunk.blocks[column] = Blocks.field_150357_h;
            chunk.blocks[column + 1] = chunk.blocks[column + 2] = Blocks.field_150346_d;
            chunk.blocks[column + 3] = Blocks.field_150349_c;
        }
        return chunk;
    }

    public void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ) {
        World world = field_73163_a;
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

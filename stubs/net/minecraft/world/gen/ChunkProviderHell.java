// Stand-in for Minecraft's ChunkProviderHell: netherrack up to y 63 between a bedrock floor and roof, its nether caves and fortresses, and Forge's terrain events (the features themselves are not rebuilt).
package net.minecraft.world.gen;

import static net.minecraftforge.event.terraingen.PopulateChunkEvent.Populate.EventType.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.init.Blocks;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.structure.MapGenNetherBridge;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.ChunkProviderEvent;
import net.minecraftforge.event.terraingen.InitMapGenEvent;
import net.minecraftforge.event.terraingen.PopulateChunkEvent;
import net.minecraftforge.event.terraingen.TerrainGen;

public class ChunkProviderHell implements IChunkProvider {
    private World field_73175_o;
    private MapGenBase netherCaveGenerator = new MapGenCavesHell();
    private MapGenNetherBridge genNetherBridge = new MapGenNetherBridge();

    /**
     * The seed is ignored here; the game's provider seeds its random and noise generators with it.
     */
    public ChunkProviderHell(World world, long seed) {
        this.field_73175_o = world;
        netherCaveGenerator = TerrainGen.getModdedMapGen(netherCaveGenerator, InitMapGenEvent.EventType.NETHER_CAVE);
        genNetherBridge = (MapGenNetherBridge) TerrainGen.getModdedMapGen(genNetherBridge, InitMapGenEvent.EventType.NETHER_BRIDGE);
    }

    public Chunk func_73154_d(int chunkX, int chunkZ) {
        Block[] blocks = new Block[32768];
        byte[] metas = new byte[32768];
        BiomeGenBase[] biomes = new BiomeGenBase[256];
        Arrays.fill(biomes, field_73175_o.field_73011_w.field_76578_c.func_76935_a(chunkX * 16, chunkZ * 16));
        for (int column = 0; column < 32768; column += 128) {
            // Bedrock is one layer at y 0 and y 127 here; the game scatters it randomly through
            // the lowest and highest five layers.
            blocks[column] = blocks[column + 127] = Blocks.field_150357_h;
            Arrays.fill(blocks, column + 1, column + 64, Blocks.field_150424_aL);
        }
        MinecraftForge.EVENT_BUS.post(new ChunkProviderEvent.ReplaceBiomeBlocks(this, chunkX, chunkZ, blocks, metas, biomes, field_73175_o));
        netherCaveGenerator.func_151539_a(this, field_73175_o, chunkX, chunkZ, blocks);
        genNetherBridge.func_151539_a(this, field_73175_o, chunkX, chunkZ, blocks);
        return new Chunk(field_73175_o, blocks, metas, chunkX, chunkZ);
    }

    public void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ) {
        World world = field_73175_o;
        // This is the world's random; the game's provider passes its own random to these events
        // and to the fortress step.
        Random rand = world.field_73012_v;
        MinecraftForge.EVENT_BUS.post(new PopulateChunkEvent.Pre(provider, world, rand, chunkX, chunkZ, false));
        genNetherBridge.func_75051_a(world, rand, chunkX, chunkZ);
        TerrainGen.populate(provider, world, rand, chunkX, chunkZ, false, NETHER_LAVA);
        TerrainGen.populate(provider, world, rand, chunkX, chunkZ, false, FIRE);
        TerrainGen.populate(provider, world, rand, chunkX, chunkZ, false, GLOWSTONE);
        world.field_73011_w.field_76578_c.func_76935_a(chunkX * 16 + 16, chunkZ * 16 + 16).func_76728_a(world, rand, chunkX * 16, chunkZ * 16);
        MinecraftForge.EVENT_BUS.post(new PopulateChunkEvent.Post(provider, world, rand, chunkX, chunkZ, false));
    }

    public List func_73155_a(EnumCreatureType type, int x, int y, int z) {
        if (type == EnumCreatureType.monster && genNetherBridge.func_75048_a(x, y, z)) {
            return genNetherBridge.func_75059_a();
        }
        return new ArrayList();
    }

    public ChunkPosition func_147416_a(World world, String name, int x, int y, int z) {
        return null;
    }

    public void func_82695_e(int chunkX, int chunkZ) {
        genNetherBridge.func_151539_a(this, field_73175_o, chunkX, chunkZ, null);
    }
}

// Stand-in for Minecraft's ChunkProviderGenerate: bedrock and stone up to y 63, its carvers and structures, and Forge's terrain events (the features themselves are not rebuilt).
package net.minecraft.world.gen;

import static net.minecraftforge.event.terraingen.InitMapGenEvent.EventType.*;
import static net.minecraftforge.event.terraingen.PopulateChunkEvent.Populate.EventType.*;

import cpw.mods.fml.common.eventhandler.Event.Result;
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
import net.minecraft.world.gen.structure.MapGenMineshaft;
import net.minecraft.world.gen.structure.MapGenScatteredFeature;
import net.minecraft.world.gen.structure.MapGenStronghold;
import net.minecraft.world.gen.structure.MapGenVillage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.ChunkProviderEvent;
import net.minecraftforge.event.terraingen.PopulateChunkEvent;
import net.minecraftforge.event.terraingen.TerrainGen;

public class ChunkProviderGenerate implements IChunkProvider {
    private World field_73230_p;
    private final boolean mapFeaturesEnabled;
    private MapGenBase caveGenerator = new MapGenCaves();
    private MapGenStronghold strongholdGenerator = new MapGenStronghold();
    private MapGenVillage villageGenerator = new MapGenVillage();
    private MapGenMineshaft mineshaftGenerator = new MapGenMineshaft();
    private MapGenScatteredFeature scatteredFeatureGenerator = new MapGenScatteredFeature();
    private MapGenBase ravineGenerator = new MapGenRavine();

    /**
     * The seed is ignored here; the game's provider seeds its random and noise generators with it.
     */
    public ChunkProviderGenerate(World world, long seed, boolean mapFeatures) {
        this.field_73230_p = world;
        this.mapFeaturesEnabled = mapFeatures;
        caveGenerator = TerrainGen.getModdedMapGen(caveGenerator, CAVE);
        strongholdGenerator = (MapGenStronghold) TerrainGen.getModdedMapGen(strongholdGenerator, STRONGHOLD);
        villageGenerator = (MapGenVillage) TerrainGen.getModdedMapGen(villageGenerator, VILLAGE);
        mineshaftGenerator = (MapGenMineshaft) TerrainGen.getModdedMapGen(mineshaftGenerator, MINESHAFT);
        scatteredFeatureGenerator = (MapGenScatteredFeature) TerrainGen.getModdedMapGen(scatteredFeatureGenerator, SCATTERED_FEATURE);
        ravineGenerator = TerrainGen.getModdedMapGen(ravineGenerator, RAVINE);
    }

    public Chunk func_73154_d(int chunkX, int chunkZ) {
        Block[] blocks = new Block[65536];
        byte[] metas = new byte[65536];
        BiomeGenBase[] biomes = new BiomeGenBase[256];
        // One biome, looked up at the chunk's corner, fills all 256 entries; the game's provider
        // looks up each column's own biome.
        Arrays.fill(biomes, field_73230_p.field_73011_w.field_76578_c.func_76935_a(chunkX * 16, chunkZ * 16));
        for (int column = 0; column < 65536; column += 256) {
            blocks[column] = Blocks.field_150357_h;
            Arrays.fill(blocks, column + 1, column + 64, Blocks.field_150348_b);
        }
        ChunkProviderEvent.ReplaceBiomeBlocks event = new ChunkProviderEvent.ReplaceBiomeBlocks(this, chunkX, chunkZ, blocks, metas, biomes, field_73230_p);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() != Result.DENY) {
            for (int column = 0; column < 65536; column += 256) {
                // The filler is always three blocks deep here; in the game, the biomes vary the
                // depth by noise.
                Arrays.fill(blocks, column + 60, column + 63, biomes[0].field_76753_B);
                blocks[column + 63] = biomes[0].field_76752_A;
            }
        }
        caveGenerator.func_151539_a(this, field_73230_p, chunkX, chunkZ, blocks);
        ravineGenerator.func_151539_a(this, field_73230_p, chunkX, chunkZ, blocks);
        if (mapFeaturesEnabled) {
            mineshaftGenerator.func_151539_a(this, field_73230_p, chunkX, chunkZ, blocks);
            villageGenerator.func_151539_a(this, field_73230_p, chunkX, chunkZ, blocks);
            strongholdGenerator.func_151539_a(this, field_73230_p, chunkX, chunkZ, blocks);
            scatteredFeatureGenerator.func_151539_a(this, field_73230_p, chunkX, chunkZ, blocks);
        }
        return new Chunk(field_73230_p, blocks, metas, chunkX, chunkZ);
    }

    public void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ) {
        World world = field_73230_p;
        // This is the world's random and is not reseeded per chunk; the game's provider reseeds
        // its own random from the world seed and chunk coordinates.
        Random rand = world.field_73012_v;
        MinecraftForge.EVENT_BUS.post(new PopulateChunkEvent.Pre(provider, world, rand, chunkX, chunkZ, false));
        boolean village = false;
        if (mapFeaturesEnabled) {
            mineshaftGenerator.func_75051_a(world, rand, chunkX, chunkZ);
            village = villageGenerator.func_75051_a(world, rand, chunkX, chunkZ);
            strongholdGenerator.func_75051_a(world, rand, chunkX, chunkZ);
            scatteredFeatureGenerator.func_75051_a(world, rand, chunkX, chunkZ);
        }
        TerrainGen.populate(provider, world, rand, chunkX, chunkZ, village, LAKE);
        TerrainGen.populate(provider, world, rand, chunkX, chunkZ, village, LAVA);
        TerrainGen.populate(provider, world, rand, chunkX, chunkZ, village, DUNGEON);
        world.field_73011_w.field_76578_c.func_76935_a(chunkX * 16 + 16, chunkZ * 16 + 16).func_76728_a(world, rand, chunkX * 16, chunkZ * 16);
        TerrainGen.populate(provider, world, rand, chunkX, chunkZ, village, ANIMALS);
        TerrainGen.populate(provider, world, rand, chunkX, chunkZ, village, ICE);
        // Forestry's hive generator posts this one in the game.
        TerrainGen.populate(provider, world, rand, chunkX, chunkZ, village, FORESTRY_HIVES);
        MinecraftForge.EVENT_BUS.post(new PopulateChunkEvent.Post(provider, world, rand, chunkX, chunkZ, village));
    }

    public List func_73155_a(EnumCreatureType type, int x, int y, int z) {
        if (type == EnumCreatureType.monster && scatteredFeatureGenerator.func_143030_a(x, y, z)) {
            return scatteredFeatureGenerator.func_82667_a();
        }
        // Other cases give an empty list here; the game's provider returns the spawn list of the
        // biome at x, z.
        return new ArrayList();
    }

    public ChunkPosition func_147416_a(World world, String name, int x, int y, int z) {
        return "Stronghold".equals(name) ? strongholdGenerator.func_151545_a(world, x, y, z) : null;
    }

    public void func_82695_e(int chunkX, int chunkZ) {
        if (mapFeaturesEnabled) {
            mineshaftGenerator.func_151539_a(this, field_73230_p, chunkX, chunkZ, null);
            villageGenerator.func_151539_a(this, field_73230_p, chunkX, chunkZ, null);
            strongholdGenerator.func_151539_a(this, field_73230_p, chunkX, chunkZ, null);
            scatteredFeatureGenerator.func_151539_a(this, field_73230_p, chunkX, chunkZ, null);
        }
    }
}

// Stand-in for Forge's TerrainGen: posts a terrain event and answers whether the feature may generate.
package net.minecraftforge.event.terraingen;

import cpw.mods.fml.common.eventhandler.Event.Result;
import java.util.Random;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.MapGenBase;
import net.minecraftforge.common.MinecraftForge;

public abstract class TerrainGen {
    public static MapGenBase getModdedMapGen(MapGenBase original, InitMapGenEvent.EventType type) {
        InitMapGenEvent event = new InitMapGenEvent(type, original);
        MinecraftForge.TERRAIN_GEN_BUS.post(event);
        return event.newGen;
    }

    public static boolean populate(IChunkProvider provider, World world, Random rand, int chunkX, int chunkZ, boolean hasVillageGenerated, PopulateChunkEvent.Populate.EventType type) {
        PopulateChunkEvent.Populate event = new PopulateChunkEvent.Populate(provider, world, rand, chunkX, chunkZ, hasVillageGenerated, type);
        MinecraftForge.TERRAIN_GEN_BUS.post(event);
        return event.getResult() != Result.DENY;
    }

    public static boolean decorate(World world, Random rand, int chunkX, int chunkZ, DecorateBiomeEvent.Decorate.EventType type) {
        DecorateBiomeEvent.Decorate event = new DecorateBiomeEvent.Decorate(world, rand, chunkX, chunkZ, type);
        MinecraftForge.TERRAIN_GEN_BUS.post(event);
        return event.getResult() != Result.DENY;
    }

    public static boolean generateOre(World world, Random rand, int worldX, int worldZ, OreGenEvent.GenerateMinable.EventType type) {
        OreGenEvent.GenerateMinable event = new OreGenEvent.GenerateMinable(world, rand, worldX, worldZ, type);
        MinecraftForge.ORE_GEN_BUS.post(event);
        return event.getResult() != Result.DENY;
    }
}

// Stand-in for Forge's ChunkProviderEvent.
package net.minecraftforge.event.terraingen;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.IChunkProvider;

public class ChunkProviderEvent extends Event {
    public final IChunkProvider chunkProvider;

    public ChunkProviderEvent(IChunkProvider chunkProvider) {
        this.chunkProvider = chunkProvider;
    }

    public static class ReplaceBiomeBlocks extends ChunkProviderEvent {
        public final int chunkX;
        public final int chunkZ;
        public final Block[] blockArray;
        public final byte[] metaArray;
        public final BiomeGenBase[] biomeArray;
        public final World world;

        public ReplaceBiomeBlocks(IChunkProvider chunkProvider, int chunkX, int chunkZ, Block[] blockArray, byte[] metaArray, BiomeGenBase[] biomeArray, World world) {
            super(chunkProvider);
            this.chunkX = chunkX;
            this.chunkZ = chunkZ;
            this.blockArray = blockArray;
            this.metaArray = metaArray;
            this.biomeArray = biomeArray;
            this.world = world;
        }
    }
}

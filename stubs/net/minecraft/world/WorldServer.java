// Stand-in for Minecraft's WorldServer: gets its provider for its dimension and its chunk generator from that provider, wrapped in a ChunkProviderServer.
package net.minecraft.world;

import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.storage.WorldInfo;

public class WorldServer extends World {
    public WorldServer(WorldInfo info, int dimension) {
        super(info, WorldProvider.func_76570_a(dimension), false);
    }

    @Override
    protected IChunkProvider func_72970_h() {
        return new ChunkProviderServer(this, field_73011_w.func_76555_c());
    }
}

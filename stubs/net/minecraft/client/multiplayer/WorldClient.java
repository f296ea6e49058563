// Stand-in for Minecraft's WorldClient: a client world, which generates nothing.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.storage.WorldInfo;

public class WorldClient extends World {
    public WorldClient(WorldInfo info, int dimension) {
        super(info, WorldProvider.func_76570_a(dimension), true);
    }

    @Override
    protected IChunkProvider func_72970_h() {
        // Minecraft's WorldClient builds a ChunkProviderClient here.
        return null;
    }
}

// Stand-in for Minecraft's MapGenStructure.
package net.minecraft.world.gen.structure;

import java.util.List;
import java.util.Random;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.gen.MapGenBase;

public abstract class MapGenStructure extends MapGenBase {
    protected abstract boolean func_75047_a(int chunkX, int chunkZ);

    public abstract String func_143025_a();

    protected List func_75052_o_() {
        return null;
    }

    public boolean func_75051_a(World world, Random random, int chunkX, int chunkZ) {
        return false;
    }

    public ChunkPosition func_151545_a(World world, int x, int y, int z) {
        return null;
    }

    public boolean func_75048_a(int x, int y, int z) {
        return false;
    }

    public boolean func_142038_b(int x, int y, int z) {
        return false;
    }
}

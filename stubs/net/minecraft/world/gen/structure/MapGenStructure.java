// Stand-in for Minecraft's MapGenStructure: a structure starts in each chunk that func_75047_a picks and covers that chunk.
package net.minecraft.world.gen.structure;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.MapGenBase;

public abstract class MapGenStructure extends MapGenBase {
    protected Map<Long, ChunkPosition> field_75053_d = new HashMap<Long, ChunkPosition>();

    protected abstract boolean func_75047_a(int chunkX, int chunkZ);

    public abstract String func_143025_a();

    private static long key(int chunkX, int chunkZ) {
        return (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
    }

    @Override
    public void func_151539_a(IChunkProvider provider, World world, int chunkX, int chunkZ, Block[] blocks) {
        if (func_75047_a(chunkX, chunkZ)) {
            // A start covers just its own chunk at y 64; the game keeps pieces with real bounds.
            field_75053_d.put(key(chunkX, chunkZ), new ChunkPosition(chunkX * 16 + 8, 64, chunkZ * 16 + 8));
        }
    }

    public boolean func_75051_a(World world, Random random, int chunkX, int chunkZ) {
        // Only reports a start; the game builds its pieces here.
        return field_75053_d.containsKey(key(chunkX, chunkZ));
    }

    public ChunkPosition func_151545_a(World world, int x, int y, int z) {
        ChunkPosition nearest = null;
        long nearestDistance = Long.MAX_VALUE;
        for (ChunkPosition start : field_75053_d.values()) {
            long dx = start.field_151329_a - x, dz = start.field_151328_c - z;
            if (dx * dx + dz * dz < nearestDistance) {
                nearest = start;
                nearestDistance = dx * dx + dz * dz;
            }
        }
        return nearest;
    }

    public boolean func_75048_a(int x, int y, int z) {
        // y is ignored, unlike the game, which tests the pieces' boxes.
        return field_75053_d.containsKey(key(x >> 4, z >> 4));
    }

    public boolean func_142038_b(int x, int y, int z) {
        return func_75048_a(x, y, z);
    }
}

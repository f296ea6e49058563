// Stand-in for Minecraft's MapGenVillage: a village starts where the game puts one in each square of field_82665_g chunks, and is a path of cobblestone one block longer than its size (fields public as the mod's access transformer makes them).
package net.minecraft.world.gen.structure;

import java.util.Random;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class MapGenVillage extends MapGenStructure {
    public int field_75054_f;
    public int field_82665_g = 32;
    public int field_82666_h = 8;

    @Override
    public String func_143025_a() {
        return "Village";
    }

    @Override
    protected boolean func_75047_a(int chunkX, int chunkZ) {
        int regionX = (chunkX < 0 ? chunkX - field_82665_g + 1 : chunkX) / field_82665_g;
        int regionZ = (chunkZ < 0 ? chunkZ - field_82665_g + 1 : chunkZ) / field_82665_g;
        // Unlike the game, the world seed is not mixed in, and no biome check follows.
        Random random = new Random(regionX * 341873128712L + regionZ * 132897987541L + 10387312);
        int startX = regionX * field_82665_g + random.nextInt(field_82665_g - field_82666_h);
        int startZ = regionZ * field_82665_g + random.nextInt(field_82665_g - field_82666_h);
        return chunkX == startX && chunkZ == startZ;
    }

    @Override
    public boolean func_75051_a(World world, Random random, int chunkX, int chunkZ) {
        boolean generated = super.func_75051_a(world, random, chunkX, chunkZ);
        for (int x = chunkX * 16 + 8; generated && x <= chunkX * 16 + 8 + field_75054_f; x++) {
            world.func_147449_b(x, world.func_72825_h(x, chunkZ * 16 + 8), chunkZ * 16 + 8, Blocks.field_150347_e);
        }
        return generated;
    }
}

// Stand-in for Minecraft's StructureStrongholdPieces: the stronghold's portal room.
package net.minecraft.world.gen.structure;

import java.util.Random;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class StructureStrongholdPieces {
    public static class PortalRoom {
        public boolean func_74875_a(World world, Random random, StructureBoundingBox box) {
            // Ignores box and random; the game builds the whole room.
            world.func_147449_b(0, 40, 0, Blocks.field_150378_br);
            return true;
        }
    }
}

// Stand-in for Minecraft's MapGenNetherBridge: a fortress starts every 16 chunks; entity names stand in for its spawn entries.
package net.minecraft.world.gen.structure;

import java.util.Arrays;
import java.util.List;

public class MapGenNetherBridge extends MapGenStructure {
    private List field_75060_e = Arrays.asList("Blaze", "PigZombie", "Skeleton", "LavaSlime");

    @Override
    public String func_143025_a() {
        return "Fortress";
    }

    @Override
    protected boolean func_75047_a(int chunkX, int chunkZ) {
        // The game skips two regions in three and offsets the rest at random.
        return (chunkX & 15) == 0 && (chunkZ & 15) == 0;
    }

    public List func_75059_a() {
        return field_75060_e;
    }
}

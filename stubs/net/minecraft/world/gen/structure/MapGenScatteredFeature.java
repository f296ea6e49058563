// Stand-in for Minecraft's MapGenScatteredFeature.
package net.minecraft.world.gen.structure;

import java.util.ArrayList;
import java.util.List;

public class MapGenScatteredFeature extends MapGenStructure {
    @Override
    public String func_143025_a() {
        return "Temple";
    }

    @Override
    protected boolean func_75047_a(int chunkX, int chunkZ) {
        // Never starts a temple, unlike the game.
        return false;
    }

    public boolean func_143030_a(int x, int y, int z) {
        return false;
    }

    public List func_82667_a() {
        return new ArrayList();
    }
}

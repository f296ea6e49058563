// Stand-in for Minecraft's MapGenNetherBridge.
package net.minecraft.world.gen.structure;

import java.util.ArrayList;
import java.util.List;

public class MapGenNetherBridge extends MapGenStructure {
    @Override
    public String func_143025_a() {
        return "Fortress";
    }

    @Override
    protected boolean func_75047_a(int chunkX, int chunkZ) {
        return false;
    }

    public List func_75059_a() {
        return new ArrayList();
    }
}

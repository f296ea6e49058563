// Stand-in for Minecraft's MapGenMineshaft.
package net.minecraft.world.gen.structure;

public class MapGenMineshaft extends MapGenStructure {
    @Override
    public String func_143025_a() {
        return "Mineshaft";
    }

    @Override
    protected boolean func_75047_a(int chunkX, int chunkZ) {
        // Never starts one, unlike the game.
        return false;
    }
}

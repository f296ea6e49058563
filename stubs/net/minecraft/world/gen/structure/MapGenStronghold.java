// Stand-in for Minecraft's MapGenStronghold.
package net.minecraft.world.gen.structure;

public class MapGenStronghold extends MapGenStructure {
    @Override
    public String func_143025_a() {
        return "Stronghold";
    }

    @Override
    protected boolean func_75047_a(int chunkX, int chunkZ) {
        // Never starts a stronghold, unlike the game.
        return false;
    }
}

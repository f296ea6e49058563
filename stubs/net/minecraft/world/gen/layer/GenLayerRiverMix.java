// Stand-in for Minecraft's GenLayerRiverMix: puts river on its river parent's lines over land.
package net.minecraft.world.gen.layer;

public class GenLayerRiverMix extends GenLayer {
    private final GenLayer river;

    public GenLayerRiverMix(long seed, GenLayer biomes, GenLayer river) {
        super(seed);
        this.field_75909_a = biomes;
        this.river = river;
    }

    @Override
    public void func_75905_a(long seed) {
        super.func_75905_a(seed);
        river.func_75905_a(seed);
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth) {
        int[] ints = field_75909_a.func_75904_a(x, z, width, depth), rivers = river.func_75904_a(x, z, width, depth);
        for (int i = 0; i < ints.length; i++) {
            if (rivers[i] == 7 && !func_151618_b(ints[i])) {
                ints[i] = 7;
            }
        }
        return ints;
    }
}

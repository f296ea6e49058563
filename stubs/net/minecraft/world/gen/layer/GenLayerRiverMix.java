// Stand-in for Minecraft's GenLayerRiverMix: puts river on its river chain's lines over its biome chain's land; no parent, as in the game (field_75910_b public as the mod's access transformer makes it).
package net.minecraft.world.gen.layer;

public class GenLayerRiverMix extends GenLayer {
    public GenLayer field_75910_b;
    private GenLayer field_75911_c;

    public GenLayerRiverMix(long seed, GenLayer biomes, GenLayer river) {
        super(seed);
        this.field_75910_b = biomes;
        this.field_75911_c = river;
    }

    @Override
    public void func_75905_a(long seed) {
        field_75910_b.func_75905_a(seed);
        field_75911_c.func_75905_a(seed);
        super.func_75905_a(seed);
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth) {
        int[] ints = field_75910_b.func_75904_a(x, z, width, depth), rivers = field_75911_c.func_75904_a(x, z, width, depth);
        for (int i = 0; i < ints.length; i++) {
            // Unlike the game, no frozen river or mushroom shore comes out here.
            if (rivers[i] == 7 && !func_151618_b(ints[i])) {
                ints[i] = 7;
            }
        }
        return ints;
    }
}

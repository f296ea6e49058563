// Stand-in for Minecraft's WorldChunkManager with Forge's getModdedBiomeGenerators (its layers public as the mod's access transformer makes them).
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;
import net.minecraft.world.gen.layer.GenLayer;

public class WorldChunkManager {
    public static final List<BiomeGenBase> allowedBiomes = new ArrayList<BiomeGenBase>(Arrays.asList(BiomeGenBase.field_76767_f, BiomeGenBase.field_76772_c));
    public GenLayer field_76944_d;
    public GenLayer field_76945_e;
    protected List<BiomeGenBase> field_76943_g = new ArrayList<BiomeGenBase>(allowedBiomes);

    protected WorldChunkManager() {
    }

    public WorldChunkManager(long seed, WorldType worldType) {
        GenLayer[] layers = getModdedBiomeGenerators(worldType, seed, GenLayer.func_75901_a(seed, worldType));
        this.field_76944_d = layers[0];
        this.field_76945_e = layers[1];
    }

    public WorldChunkManager(World world) {
        this(world.func_72905_C(), world.func_72912_H().func_76067_t());
    }

    public BiomeGenBase func_76935_a(int x, int z) {
        return BiomeGenBase.func_150568_d(field_76945_e.func_75904_a(x, z, 1, 1)[0]);
    }

    public List<BiomeGenBase> func_76932_a() {
        return field_76943_g;
    }

    /**
     * Returns the layers unchanged; Forge's version posts an InitBiomeGens event on the terrain
     * bus, so handlers can replace them.
     */
    public GenLayer[] getModdedBiomeGenerators(WorldType worldType, long seed, GenLayer[] original) {
        return original;
    }
}

package com.pelravia.dimensionalcontrol.util;

import com.pelravia.dimensionalcontrol.config.ConfigurationManager;
import com.pelravia.dimensionalcontrol.config.DimensionDefinition;

import net.minecraft.world.World;
import net.minecraft.world.WorldType;
import net.minecraft.world.storage.WorldInfo;

/**
 * A dimension's view of the world info: world type, generator options and spawn point come from
 * its definition when set, and the rest from the shared parent.
 */
public class WorldInfoCustom extends WorldInfo {

    private final World world;
    private final WorldInfo parent;
    private final int dimension;
    private int[] spawn = null;

    public WorldInfoCustom(World world, WorldInfo parent, int dimension) {
        this.world = world;
        this.parent = parent;
        this.dimension = dimension;
    }

    public WorldInfo getParent() {
        return this.parent;
    }

    private DimensionDefinition definition() {
        return ConfigurationManager.instance.getDimensionDefinition(this.dimension);
    }

    private int[] spawn() {
        DimensionDefinition definition = definition();
        if (definition != null && definition.getSpawnPointCoordinates() != null) {
            return definition.getSpawnPointCoordinates();
        }
        return this.spawn != null ? this.spawn : new int[] { this.parent.func_76079_c(), this.parent.func_76075_d(), this.parent.func_76074_e() };
    }

    @Override
    public long func_76063_b() {
        return this.parent.func_76063_b();
    }

    @Override
    public long func_82573_f() {
        return this.parent.func_82573_f();
    }

    @Override
    public long func_76073_f() {
        return this.parent.func_76073_f();
    }

    @Override
    public void func_76068_b(long time) {
        this.parent.func_76068_b(time);
    }

    @Override
    public int func_76079_c() {
        return spawn()[0];
    }

    @Override
    public int func_76075_d() {
        return spawn()[1];
    }

    @Override
    public int func_76074_e() {
        return spawn()[2];
    }

    @Override
    public void func_76081_a(int x, int y, int z) {
        if (definition() != null) {
            this.spawn = new int[] { x, y, z };
        } else {
            this.parent.func_76081_a(x, y, z);
        }
    }

    @Override
    public WorldType func_76067_t() {
        DimensionDefinition definition = definition();
        return definition != null && definition.getWorldType() != null ? definition.getWorldType() : this.parent.func_76067_t();
    }

    @Override
    public String func_82571_y() {
        DimensionDefinition definition = definition();
        return definition != null && definition.getGeneratorOptions() != null ? definition.getGeneratorOptions() : this.parent.func_82571_y();
    }
}

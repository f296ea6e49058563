/*
 * Presents one dimension's world info as a layer over a shared parent. World type, generator
 * options and spawn point come from the dimension's definition when it sets them, and every other
 * read or write goes to the parent. The definition is looked up by dimension ID on each call.
 * Setting the spawn reaches the parent only while no spawn point is configured, so a configured
 * point cannot be moved.
 */
package com.pelravia.dimensionalcontrol.util;

import com.pelravia.dimensionalcontrol.config.ConfigurationManager;
import com.pelravia.dimensionalcontrol.config.DimensionDefinition;

import java.util.Map;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraft.world.storage.WorldInfo;

/**
 * A dimension's view of the world info: world type, generator options and spawn point come from
 * its definition when set, and the rest from the shared parent.
 */
public class WorldInfoCustom extends WorldInfo {

    /**
     * Every view built on the same parent shares it, so anything written through one view is read
     * back through all of them.
     */
    private final WorldInfo parent;
    private final int dimension;

    public WorldInfoCustom(World world, WorldInfo parent, int dimension) {
        this.parent = parent;
        this.dimension = dimension;
    }

    public WorldInfo getParent() {
        return this.parent;
    }

    /**
     * Fetched anew on every call rather than kept. It can be null when the dimension has no
     * definition, and each caller checks for that.
     */
    private DimensionDefinition definition() {
        return ConfigurationManager.instance.getDimensionDefinition(this.dimension);
    }

    /**
     * Configured coordinates win as a whole. Otherwise the parent's three spawn coordinates are
     * packed into a fresh array in index order 0, 1, 2.
     */
    private int[] spawn() {
        DimensionDefinition definition = definition();
        if (definition != null && definition.getSpawnPointCoordinates() != null) {
            return definition.getSpawnPointCoordinates();
        }
        return new int[] { this.parent.func_76079_c(), this.parent.func_76075_d(), this.parent.func_76074_e() };
    }

    /**
     * Overrides other than the spawn, world type and generator options ones forward straight to
     * the parent.
     */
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

    /**
     * Each coordinate getter calls spawn() on its own, so reading all three does three definition
     * lookups.
     */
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

    /**
     * With a configured spawn point the call is ignored. Without one it changes the parent's
     * spawn, which every view of that parent then reports.
     */
    @Override
    public void func_76081_a(int x, int y, int z) {
        DimensionDefinition definition = definition();
        if (definition == null || definition.getSpawnPointCoordinates() == null) {
            this.parent.func_76081_a(x, y, z);
        }
    }

    /**
     * The definition's world type replaces the parent's only when it is non-null; the generator
     * options below follow the same rule.
     */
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

    @Override
    public long func_76092_g() {
        return this.parent.func_76092_g();
    }

    @Override
    public NBTTagCompound func_76072_h() {
        return this.parent.func_76072_h();
    }

    @Override
    public int func_76076_i() {
        return this.parent.func_76076_i();
    }

    @Override
    public String func_76065_j() {
        return this.parent.func_76065_j();
    }

    @Override
    public int func_76088_k() {
        return this.parent.func_76088_k();
    }

    @Override
    public long func_76057_l() {
        return this.parent.func_76057_l();
    }

    @Override
    public boolean func_76061_m() {
        return this.parent.func_76061_m();
    }

    @Override
    public int func_76071_n() {
        return this.parent.func_76071_n();
    }

    @Override
    public boolean func_76059_o() {
        return this.parent.func_76059_o();
    }

    @Override
    public int func_76083_p() {
        return this.parent.func_76083_p();
    }

    @Override
    public WorldSettings.GameType func_76077_q() {
        return this.parent.func_76077_q();
    }

    @Override
    public boolean func_76089_r() {
        return this.parent.func_76089_r();
    }

    @Override
    public boolean func_76093_s() {
        return this.parent.func_76093_s();
    }

    @Override
    public boolean func_76086_u() {
        return this.parent.func_76086_u();
    }

    @Override
    public boolean func_76070_v() {
        return this.parent.func_76070_v();
    }

    @Override
    public GameRules func_82574_x() {
        return this.parent.func_82574_x();
    }

    /**
     * The parent builds this compound from its own state, not through this view's definition
     * overrides.
     */
    @Override
    public NBTTagCompound func_76066_a() {
        return this.parent.func_76066_a();
    }

    @Override
    public NBTTagCompound func_76082_a(NBTTagCompound player) {
        return this.parent.func_76082_a(player);
    }

    @Override
    public void func_82572_b(long time) {
        this.parent.func_82572_b(time);
    }

    @Override
    public void func_76062_a(String name) {
        this.parent.func_76062_a(name);
    }

    @Override
    public void func_76078_e(int version) {
        this.parent.func_76078_e(version);
    }

    @Override
    public void func_76069_a(boolean thundering) {
        this.parent.func_76069_a(thundering);
    }

    @Override
    public void func_76090_f(int time) {
        this.parent.func_76090_f(time);
    }

    @Override
    public void func_76084_b(boolean raining) {
        this.parent.func_76084_b(raining);
    }

    @Override
    public void func_76080_g(int time) {
        this.parent.func_76080_g(time);
    }

    @Override
    public void func_76060_a(WorldSettings.GameType type) {
        this.parent.func_76060_a(type);
    }

    @Override
    public void func_76091_d(boolean initialized) {
        this.parent.func_76091_d(initialized);
    }

    @Override
    public void setAdditionalProperties(Map<String, NBTBase> properties) {
        this.parent.setAdditionalProperties(properties);
    }

    @Override
    public NBTBase getAdditionalProperty(String name) {
        return this.parent.getAdditionalProperty(name);
    }
}

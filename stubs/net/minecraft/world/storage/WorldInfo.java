// Stand-in for Minecraft's WorldInfo: seed, time, spawn point, world type and generator options.
package net.minecraft.world.storage;

import net.minecraft.world.WorldType;

public class WorldInfo {
    private long seed;
    private long worldTime;
    private int spawnX;
    private int spawnY = 64;
    private int spawnZ;
    private WorldType terrainType = WorldType.field_77137_b;
    private String generatorOptions = "";

    protected WorldInfo() {
    }

    public WorldInfo(long seed, WorldType terrainType, String generatorOptions) {
        this.seed = seed;
        this.terrainType = terrainType;
        this.generatorOptions = generatorOptions;
    }

    public long func_76063_b() {
        return seed;
    }

    public long func_82573_f() {
        return worldTime;
    }

    public long func_76073_f() {
        return worldTime;
    }

    public void func_76068_b(long time) {
        worldTime = time;
    }

    public int func_76079_c() {
        return spawnX;
    }

    public int func_76075_d() {
        return spawnY;
    }

    public int func_76074_e() {
        return spawnZ;
    }

    public void func_76081_a(int x, int y, int z) {
        spawnX = x;
        spawnY = y;
        spawnZ = z;
    }

    public WorldType func_76067_t() {
        return terrainType;
    }

    public String func_82571_y() {
        return generatorOptions;
    }
}

// Stand-in for Minecraft's WorldInfo (with Forge's additional properties): a save's settings and state in plain fields.
package net.minecraft.world.storage;

import java.util.Map;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.GameRules;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;

public class WorldInfo {
    private long seed;
    private long totalTime;
    private long worldTime;
    private int spawnX;
    private int spawnY = 64;
    private int spawnZ;
    private WorldType terrainType = WorldType.field_77137_b;
    private String generatorOptions = "";
    private long sizeOnDisk;
    private NBTTagCompound playerTag;
    private int dimension;
    private String levelName;
    private int saveVersion;
    private long lastTimePlayed;
    private boolean thundering;
    private int thunderTime;
    private boolean raining;
    private int rainTime;
    private WorldSettings.GameType theGameType;
    private boolean mapFeaturesEnabled;
    private boolean hardcore;
    private boolean allowCommands;
    private boolean initialized;
    private GameRules theGameRules = new GameRules();
    private Map<String, NBTBase> additionalProperties;

    protected WorldInfo() {
    }

    public WorldInfo(long seed, WorldType terrainType, String generatorOptions) {
        this.seed = seed;
        this.terrainType = terrainType;
        this.generatorOptions = generatorOptions;
        this.mapFeaturesEnabled = true;
    }

    public long func_76063_b() {
        return seed;
    }

    public long func_82573_f() {
        return totalTime;
    }

    public long func_76073_f() {
        return worldTime;
    }

    public void func_82572_b(long time) {
        totalTime = time;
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

    public long func_76092_g() {
        return sizeOnDisk;
    }

    public NBTTagCompound func_76072_h() {
        return playerTag;
    }

    public int func_76076_i() {
        return dimension;
    }

    public String func_76065_j() {
        return levelName;
    }

    public void func_76062_a(String name) {
        levelName = name;
    }

    public int func_76088_k() {
        return saveVersion;
    }

    public void func_76078_e(int version) {
        saveVersion = version;
    }

    public long func_76057_l() {
        return lastTimePlayed;
    }

    public boolean func_76061_m() {
        return thundering;
    }

    public void func_76069_a(boolean thundering) {
        this.thundering = thundering;
    }

    public int func_76071_n() {
        return thunderTime;
    }

    public void func_76090_f(int time) {
        thunderTime = time;
    }

    public boolean func_76059_o() {
        return raining;
    }

    public void func_76084_b(boolean raining) {
        this.raining = raining;
    }

    public int func_76083_p() {
        return rainTime;
    }

    public void func_76080_g(int time) {
        rainTime = time;
    }

    public WorldSettings.GameType func_76077_q() {
        return theGameType;
    }

    public void func_76060_a(WorldSettings.GameType type) {
        theGameType = type;
    }

    public boolean func_76089_r() {
        return mapFeaturesEnabled;
    }

    public boolean func_76093_s() {
        return hardcore;
    }

    public boolean func_76086_u() {
        return allowCommands;
    }

    public boolean func_76070_v() {
        return initialized;
    }

    public void func_76091_d(boolean initialized) {
        this.initialized = initialized;
    }

    public GameRules func_82574_x() {
        return theGameRules;
    }

    public NBTTagCompound func_76066_a() {
        return func_76082_a(playerTag);
    }

    public NBTTagCompound func_76082_a(NBTTagCompound player) {
        // Writes only the seed and name and ignores player; the game also writes spawn, times,
        // weather, rules and the player tag.
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74772_a("RandomSeed", seed);
        nbt.func_74778_a("LevelName", levelName);
        return nbt;
    }

    public void setAdditionalProperties(Map<String, NBTBase> properties) {
        additionalProperties = properties;
    }

    public NBTBase getAdditionalProperty(String name) {
        return additionalProperties != null ? additionalProperties.get(name) : null;
    }
}

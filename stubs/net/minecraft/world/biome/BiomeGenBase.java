// Stand-in for Minecraft's BiomeGenBase: the biome list by ID and each biome's surface blocks, temperature and weather.
package net.minecraft.world.biome;

import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.DecorateBiomeEvent;
import net.minecraftforge.event.terraingen.OreGenEvent;
import net.minecraftforge.event.terraingen.TerrainGen;

public class BiomeGenBase {
    private static final BiomeGenBase[] field_150597_n = new BiomeGenBase[256];
    public static final BiomeGenBase field_76771_b = new BiomeGenBase(0);
    public static final BiomeGenBase field_76772_c = new BiomeGenBase(1).func_76732_a(0.8F, 0.4F);
    public static final BiomeGenBase field_76769_d = new BiomeGenBase(2).top(Blocks.field_150354_m, Blocks.field_150354_m).func_76745_m().func_76732_a(2.0F, 0.0F);
    public static final BiomeGenBase field_76767_f = new BiomeGenBase(4).func_76732_a(0.7F, 0.8F);
    public static final BiomeGenBase field_76768_g = new BiomeGenBase(5).func_76732_a(0.25F, 0.8F);
    public static final BiomeGenBase field_76781_i = new BiomeGenBase(7);
    public static final BiomeGenBase field_76778_j = new BiomeGenBase(8).func_76745_m().func_76732_a(2.0F, 0.0F);
    public static final BiomeGenBase field_76779_k = new BiomeGenBase(9).func_76745_m();
    public static final BiomeGenBase field_76774_n = new BiomeGenBase(12).func_76742_b().func_76732_a(0.0F, 0.5F);
    /**
     * Top stays grass here; Minecraft's mushroom island uses mycelium.
     */
    public static final BiomeGenBase field_76789_p = new BiomeGenBase(14).func_76732_a(0.9F, 1.0F);
    /**
     * Top and filler stay grass and dirt here; Minecraft's beach uses sand for both.
     */
    public static final BiomeGenBase field_76787_r = new BiomeGenBase(16).func_76732_a(0.8F, 0.4F);
    /**
     * No top() call, so grass and dirt stay; Minecraft's desert hills use sand like the desert.
     */
    public static final BiomeGenBase field_76786_s = new BiomeGenBase(17).func_76745_m().func_76732_a(2.0F, 0.0F);
    public static final BiomeGenBase field_150575_M = new BiomeGenBase(24);
    public static final BiomeGenBase field_150580_W = new BiomeGenBase(34).func_76732_a(0.2F, 0.3F);
    private static final BiomeGenBase plainsMutation = new BiomeGenBase(129).func_76732_a(0.8F, 0.4F);
    public final int field_76756_M;
    public Block field_76752_A = Blocks.field_150349_c;
    public Block field_76753_B = Blocks.field_150346_d;
    public float field_76750_F = 0.5F;
    public float field_76751_G = 0.5F;
    private boolean field_76766_R;
    private boolean field_76765_S = true;

    public BiomeGenBase(int id) {
        this.field_76756_M = id;
        field_150597_n[id] = this;
    }

    private BiomeGenBase top(Block top, Block filler) {
        field_76752_A = top;
        field_76753_B = filler;
        return this;
    }

    protected BiomeGenBase func_76732_a(float temperature, float rainfall) {
        field_76750_F = temperature;
        field_76751_G = rainfall;
        return this;
    }

    protected BiomeGenBase func_76745_m() {
        field_76765_S = false;
        return this;
    }

    protected BiomeGenBase func_76742_b() {
        field_76766_R = true;
        return this;
    }

    public boolean func_76738_d() {
        return field_76766_R ? false : field_76765_S;
    }

    public boolean func_76746_c() {
        return field_76766_R;
    }

    public final float func_150564_a(int x, int y, int z) {
        // Minecraft also adds a noise term by x and z here; without it, 0.8 at y 94 gives 0.8 - 30
        // * 0.05 / 30 = 0.75.
        return y > 64 ? field_76750_F - (y - 64) * 0.05F / 30.0F : field_76750_F;
    }

    // The biome decorator's pass at block x, z: its events only, the features are not rebuilt.
    public void func_76728_a(World world, Random rand, int x, int z) {
        MinecraftForge.EVENT_BUS.post(new DecorateBiomeEvent.Pre(world, rand, x, z));
        for (OreGenEvent.GenerateMinable.EventType type : OreGenEvent.GenerateMinable.EventType.values()) {
            TerrainGen.generateOre(world, rand, x, z, type);
        }
        for (DecorateBiomeEvent.Decorate.EventType type : DecorateBiomeEvent.Decorate.EventType.values()) {
            TerrainGen.decorate(world, rand, x, z, type);
        }
        MinecraftForge.EVENT_BUS.post(new DecorateBiomeEvent.Post(world, rand, x, z));
    }

    public static BiomeGenBase func_150568_d(int id) {
        return id >= 0 && id < field_150597_n.length ? field_150597_n[id] : field_76771_b;
    }
}

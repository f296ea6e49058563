// Stand-in for Minecraft's BiomeGenBase: the biome list by ID and each biome's surface blocks.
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
    public static final BiomeGenBase field_76772_c = new BiomeGenBase(1);
    public static final BiomeGenBase field_76769_d = new BiomeGenBase(2).top(Blocks.field_150354_m, Blocks.field_150354_m);
    public static final BiomeGenBase field_76767_f = new BiomeGenBase(4);
    public static final BiomeGenBase field_76768_g = new BiomeGenBase(5);
    public static final BiomeGenBase field_76781_i = new BiomeGenBase(7);
    public static final BiomeGenBase field_76778_j = new BiomeGenBase(8);
    public static final BiomeGenBase field_76779_k = new BiomeGenBase(9);
    public static final BiomeGenBase field_76774_n = new BiomeGenBase(12);
    public static final BiomeGenBase field_76789_p = new BiomeGenBase(14);
    public static final BiomeGenBase field_76787_r = new BiomeGenBase(16);
    public static final BiomeGenBase field_76786_s = new BiomeGenBase(17);
    public static final BiomeGenBase field_150575_M = new BiomeGenBase(24);
    public static final BiomeGenBase field_150580_W = new BiomeGenBase(34);
    private static final BiomeGenBase plainsMutation = new BiomeGenBase(129);
    public final int field_76756_M;
    public Block field_76752_A = Blocks.field_150349_c;
    public Block field_76753_B = Blocks.field_150346_d;

    public BiomeGenBase(int id) {
        this.field_76756_M = id;
        field_150597_n[id] = this;
    }

    private BiomeGenBase top(Block top, Block filler) {
        field_76752_A = top;
        field_76753_B = filler;
        return this;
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

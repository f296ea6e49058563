// Stand-in for Minecraft's WorldProviderHell.
package net.minecraft.world;

import net.minecraft.util.Vec3;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.biome.WorldChunkManagerHell;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderHell;

public class WorldProviderHell extends WorldProvider {
    /**
     * Minecraft's nether also overrides the light table, returns 0.5 as celestial angle and
     * rejects spawn coordinates; here the base bodies run.
     */
    @Override
    protected void func_76572_b() {
        this.field_76578_c = new WorldChunkManagerHell(BiomeGenBase.field_76778_j, 0.0F);
        this.field_76575_d = true;
        this.field_76576_e = true;
        this.field_76574_g = -1;
    }

    @Override
    public Vec3 func_76562_b(float celestialAngle, float partialTicks) {
        return Vec3.func_72443_a(0.2D, 0.03D, 0.03D);
    }

    @Override
    public IChunkProvider func_76555_c() {
        return new ChunkProviderHell(field_76579_a, field_76579_a.func_72905_C());
    }

    @Override
    public boolean func_76569_d() {
        return false;
    }

    @Override
    public boolean func_76567_e() {
        return false;
    }

    @Override
    public boolean func_76568_b(int x, int z) {
        return true;
    }

    @Override
    public String func_80007_l() {
        return "Nether";
    }

    @Override
    public double getMovementFactor() {
        return 8.0D;
    }
}

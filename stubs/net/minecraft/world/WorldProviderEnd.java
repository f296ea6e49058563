// Stand-in for Minecraft's WorldProviderEnd.
package net.minecraft.world;

import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.biome.WorldChunkManagerHell;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderEnd;

public class WorldProviderEnd extends WorldProvider {
    /**
     * Minecraft's End also overrides fog colour, the spawn check (end stone on top) and fog at x
     * and z; here the base bodies run.
     */
    @Override
    protected void func_76572_b() {
        this.field_76578_c = new WorldChunkManagerHell(BiomeGenBase.field_76779_k, 0.0F);
        this.field_76574_g = 1;
        this.field_76576_e = true;
    }

    @Override
    public float func_76563_a(long worldTime, float partialTicks) {
        return 0.0F;
    }

    @Override
    public float[] func_76560_a(float celestialAngle, float partialTicks) {
        return null;
    }

    @Override
    public IChunkProvider func_76555_c() {
        return new ChunkProviderEnd(field_76579_a, field_76579_a.func_72905_C());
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
    public boolean func_76561_g() {
        return false;
    }

    @Override
    public float func_76571_f() {
        return 8.0F;
    }

    @Override
    public ChunkCoordinates func_76554_h() {
        return new ChunkCoordinates(100, 50, 0);
    }

    @Override
    public String func_80007_l() {
        return "The End";
    }
}

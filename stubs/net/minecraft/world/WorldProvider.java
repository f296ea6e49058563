// Stand-in for Minecraft's WorldProvider with Forge's additions: each method that the mod rewrites has a plain vanilla-like body.
package net.minecraft.world;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.Vec3;
import net.minecraft.world.biome.WorldChunkManager;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderFlat;
import net.minecraft.world.gen.ChunkProviderGenerate;
import net.minecraftforge.client.IRenderHandler;
import net.minecraftforge.common.DimensionManager;

public abstract class WorldProvider {
    public World field_76579_a;
    public WorldType field_76577_b;
    public String field_82913_c;
    public WorldChunkManager field_76578_c;
    public boolean field_76575_d;
    public boolean field_76576_e;
    public float[] field_76573_f = new float[16];
    public int field_76574_g;
    private IRenderHandler skyRenderer;
    private IRenderHandler cloudRenderer;
    private IRenderHandler weatherRenderer;

    public static WorldProvider func_76570_a(int dimension) {
        return DimensionManager.createProviderFor(dimension);
    }

    public final void func_76558_a(World world) {
        this.field_76579_a = world;
        this.field_76577_b = world.func_72912_H().func_76067_t();
        this.field_82913_c = world.func_72912_H().func_82571_y();
        this.func_76572_b();
        this.func_76556_a();
    }

    protected void func_76556_a() {
        for (int i = 0; i <= 15; ++i) {
            float levelDarkness = 1.0F - (float) i / 15.0F;
            this.field_76573_f[i] = (1.0F - levelDarkness) / (levelDarkness * 3.0F + 1.0F);
        }
    }

    protected void func_76572_b() {
        this.field_76578_c = new WorldChunkManager(field_76579_a);
    }

    public IChunkProvider func_76555_c() {
        return field_76577_b == WorldType.field_77138_c ? new ChunkProviderFlat(field_76579_a, field_76579_a.func_72905_C(), false, field_82913_c) : new ChunkProviderGenerate(field_76579_a, field_76579_a.func_72905_C(), true);
    }

    public abstract String func_80007_l();

    public boolean func_76566_a(int x, int z) {
        return field_76579_a.func_147474_b(x, z) == Blocks.field_150349_c;
    }

    public float func_76563_a(long worldTime, float partialTicks) {
        int time = (int) (worldTime % 24000L);
        float angle = ((float) time + partialTicks) / 24000.0F - 0.25F;
        if (angle < 0.0F) {
            ++angle;
        }
        if (angle > 1.0F) {
            --angle;
        }
        float linear = angle;
        angle = 1.0F - (float) ((Math.cos(angle * Math.PI) + 1.0D) / 2.0D);
        return linear + (angle - linear) / 3.0F;
    }

    public int func_76559_b(long worldTime) {
        return (int) (worldTime / 24000L % 8L + 8L) % 8;
    }

    public boolean func_76569_d() {
        return true;
    }

    public float[] func_76560_a(float celestialAngle, float partialTicks) {
        float cos = (float) Math.cos(celestialAngle * Math.PI * 2.0D);
        if (cos < -0.4F || cos > 0.4F) {
            return null;
        }
        float position = cos / 0.4F * 0.5F + 0.5F;
        float alpha = 1.0F - (1.0F - (float) Math.sin(position * Math.PI)) * 0.99F;
        return new float[] { position * 0.3F + 0.7F, position * position * 0.7F + 0.2F, 0.2F, alpha * alpha };
    }

    public Vec3 func_76562_b(float celestialAngle, float partialTicks) {
        float light = Math.max(0.0F, Math.min(1.0F, (float) Math.cos(celestialAngle * Math.PI * 2.0D) * 2.0F + 0.5F));
        return Vec3.func_72443_a(0.7529412F * (light * 0.94F + 0.06F), 0.84705883F * (light * 0.94F + 0.06F), light * 0.91F + 0.09F);
    }

    public boolean func_76567_e() {
        return true;
    }

    public float func_76571_f() {
        return 128.0F;
    }

    public boolean func_76561_g() {
        return true;
    }

    public ChunkCoordinates func_76554_h() {
        return null;
    }

    public boolean func_76564_j() {
        return field_76577_b != WorldType.field_77138_c && !field_76576_e;
    }

    public double func_76565_k() {
        return field_76577_b == WorldType.field_77138_c ? 1.0D : 0.03125D;
    }

    public boolean func_76568_b(int x, int z) {
        return false;
    }

    /**
     * Decided by the celestial angle here; Forge's default instead checks the world's subtracted
     * sky light against 4.
     */
    public boolean isDaytime() {
        float angle = field_76579_a.func_72826_c(1.0F);
        return angle < 0.25F || angle > 0.75F;
    }

    public float getStarBrightness(float partialTicks) {
        float darkness = 1.0F - ((float) Math.cos(field_76579_a.func_72826_c(partialTicks) * Math.PI * 2.0D) * 2.0F + 0.25F);
        darkness = Math.max(0.0F, Math.min(1.0F, darkness));
        return darkness * darkness * 0.5F;
    }

    /**
     * A fixed blue scaled by the sun; Minecraft's also uses the biome's sky colour, rain, thunder
     * and lightning flashes.
     */
    public Vec3 getSkyColor(Entity cameraEntity, float partialTicks) {
        float light = Math.max(0.0F, Math.min(1.0F, (float) Math.cos(field_76579_a.func_72826_c(partialTicks) * Math.PI * 2.0D) * 2.0F + 0.5F));
        return Vec3.func_72443_a(0.47F * light, 0.65F * light, light);
    }

    public double getMovementFactor() {
        return 1.0D;
    }

    public boolean shouldMapSpin(String entity, double x, double y, double z) {
        return field_76574_g < 0;
    }

    public int getRespawnDimension(EntityPlayerMP player) {
        return 0;
    }

    /**
     * Always shifts x and z by -10 to 9; Minecraft skips the shift for worlds without sky and in
     * adventure mode.
     */
    public ChunkCoordinates getRandomizedSpawnPoint() {
        ChunkCoordinates spawn = field_76579_a.func_72861_E();
        spawn.field_71574_a += field_76579_a.field_73012_v.nextInt(20) - 10;
        spawn.field_71573_c += field_76579_a.field_73012_v.nextInt(20) - 10;
        spawn.field_71572_b = field_76579_a.func_72825_h(spawn.field_71574_a, spawn.field_71573_c);
        return spawn;
    }

    public boolean canDoLightning(Chunk chunk) {
        return true;
    }

    public boolean canDoRainSnowIce(Chunk chunk) {
        return true;
    }

    /**
     * Only checks for water, and byWater is ignored; Minecraft also weighs biome temperature,
     * light level, the water's state and its neighbours.
     */
    public boolean canBlockFreeze(int x, int y, int z, boolean byWater) {
        return field_76579_a.func_147439_a(x, y, z) == Blocks.field_150355_j;
    }

    /**
     * Only checks for air above a non-air block, and checkLight is ignored; Minecraft weighs biome
     * temperature, light and whether snow can be placed.
     */
    public boolean canSnowAt(int x, int y, int z, boolean checkLight) {
        return field_76579_a.func_147437_c(x, y, z) && !field_76579_a.func_147437_c(x, y - 1, z);
    }

    public IRenderHandler getSkyRenderer() {
        return skyRenderer;
    }

    public void setSkyRenderer(IRenderHandler renderer) {
        skyRenderer = renderer;
    }

    public IRenderHandler getCloudRenderer() {
        return cloudRenderer;
    }

    public void setCloudRenderer(IRenderHandler renderer) {
        cloudRenderer = renderer;
    }

    public IRenderHandler getWeatherRenderer() {
        return weatherRenderer;
    }

    public void setWeatherRenderer(IRenderHandler renderer) {
        weatherRenderer = renderer;
    }
}

/*
 * Draws falling rain or snow in the 11 by 11 columns centred on the camera entity's block. Each
 * column gets one quad facing the camera's column, running from the ground or 10 below the camera
 * up to 10 above it. Each column picks snow or rain from its biome, and then its texture, scroll
 * speed and tint from that choice.
 */
package com.pelravia.dimensionalcontrol.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.client.IRenderHandler;

import org.lwjgl.opengl.GL11;

/**
 * Rain and snow falling in the columns around the camera, each left out when false and tinted when
 * colours are given; nothing at all when "Render Weather" is false.
 */
public class WeatherRendererCustom extends IRenderHandler {

    private static final ResourceLocation RAIN = new ResourceLocation("textures/environment/rain.png");
    private static final ResourceLocation SNOW = new ResourceLocation("textures/environment/snow.png");

    /**
     * A null flag counts as true; only an explicit false turns a pass off.
     */
    private final Boolean renderWeather;
    private final Boolean renderRain;
    private final float[] rainColors;
    private final Boolean renderSnow;
    private final float[] snowColors;

    public WeatherRendererCustom(Boolean renderWeather, Boolean renderRain, float[] rainColors, Boolean renderSnow, float[] snowColors) {
        this.renderWeather = renderWeather;
        this.renderRain = renderRain;
        this.rainColors = rainColors;
        this.renderSnow = renderSnow;
        this.snowColors = snowColors;
    }

    @Override
    public void render(float partialTicks, WorldClient world, Minecraft mc) {
        float strength = world.func_72867_j(partialTicks);
        if ((this.renderWeather != null && !this.renderWeather) || strength <= 0.0F || mc.field_71451_h == null) {
            return;
        }
        double cameraX = mc.field_71451_h.field_70165_t;
        double cameraY = mc.field_71451_h.field_70163_u;
        double cameraZ = mc.field_71451_h.field_70161_v;
        Tessellator tessellator = Tessellator.field_78398_a;
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        for (int x = (int) Math.floor(cameraX) - 5; x <= (int) Math.floor(cameraX) + 5; x++) {
            for (int z = (int) Math.floor(cameraZ) - 5; z <= (int) Math.floor(cameraZ) + 5; z++) {
                BiomeGenBase biome = world.func_72807_a(x, z);
                int ground = world.func_72874_g(x, z);
                // Clamped at the ground: with ground 64 and the camera at 70 the quad spans 64 to
                // 80; with the camera at 50 both ends become 64 and the column is skipped.
                int bottom = Math.max(ground, (int) cameraY - 10);
                int top = Math.max(ground, (int) cameraY + 10);
                boolean snow = biome.func_150564_a(x, ground, z) < 0.15F;
                // Also skipped when the biome answers false to both checks, or when the chosen
                // kind's flag is exactly FALSE; null still draws.
                if (bottom == top || !biome.func_76738_d() && !biome.func_76746_c() || (snow ? this.renderSnow : this.renderRain) == Boolean.FALSE) {
                    continue;
                }
                float[] colors = snow ? this.snowColors : this.rainColors;
                // The quad turns about the vertical to face the camera's column and its texture falls with the time.
                double angle = Math.atan2(x - Math.floor(cameraX), z - Math.floor(cameraZ));
                double acrossX = Math.cos(angle) * 0.5D;
                double acrossZ = -Math.sin(angle) * 0.5D;
                // At world time 1000 and partialTicks 0.5 the sum is 488.5, so rain scrolls by
                // 61.06 and snow by about 0.954.
                double scroll = (world.func_82737_E() % 512L + partialTicks) / (snow ? 512.0D : 8.0D);
                mc.field_71446_o.func_110577_a(snow ? SNOW : RAIN);
                tessellator.func_78382_b();
                // Alpha is the strength, times the fourth colour value when there is one.
                tessellator.func_78369_a(colors != null ? colors[0] : 1.0F, colors != null ? colors[1] : 1.0F, colors != null ? colors[2] : 1.0F, colors != null && colors.length > 3 ? colors[3] * strength : strength);
                // Positions are relative to the camera, and v advances 0.25 per block of height,
                // so the texture repeats every 4 blocks.
                tessellator.func_78374_a(x + 0.5D - acrossX - cameraX, bottom - cameraY, z + 0.5D - acrossZ - cameraZ, 0.0D, bottom * 0.25D + scroll);
                tessellator.func_78374_a(x + 0.5D + acrossX - cameraX, bottom - cameraY, z + 0.5D + acrossZ - cameraZ, 1.0D, bottom * 0.25D + scroll);
                tessellator.func_78374_a(x + 0.5D + acrossX - cameraX, top - cameraY, z + 0.5D + acrossZ - cameraZ, 1.0D, top * 0.25D + scroll);
                tessellator.func_78374_a(x + 0.5D - acrossX - cameraX, top - cameraY, z + 0.5D - acrossZ - cameraZ, 0.0D, top * 0.25D + scroll);
                tessellator.func_78381_a();
            }
        }
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_CULL_FACE);
    }
}

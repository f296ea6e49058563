package com.pelravia.dimensionalcontrol.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IRenderHandler;

import org.lwjgl.opengl.GL11;

/**
 * Rain and snow falling in the columns around the camera, each left out when false and tinted when
 * colours are given; nothing at all when "Render Weather" is false.
 */
public class WeatherRendererCustom extends IRenderHandler {

    private static final ResourceLocation RAIN = new ResourceLocation("textures/environment/rain.png");
    private static final ResourceLocation SNOW = new ResourceLocation("textures/environment/snow.png");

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
                int ground = world.func_72825_h(x, z);
                int bottom = Math.max(ground, (int) cameraY - 10);
                int top = Math.max(ground, (int) cameraY + 10);
                boolean snow = world.field_73011_w.canSnowAt(x, ground, z, false);
                if (bottom == top || (snow ? this.renderSnow : this.renderRain) == Boolean.FALSE) {
                    continue;
                }
                float[] colors = snow ? this.snowColors : this.rainColors;
                mc.field_71446_o.func_110577_a(snow ? SNOW : RAIN);
                tessellator.func_78382_b();
                tessellator.func_78369_a(colors != null ? colors[0] : 1.0F, colors != null ? colors[1] : 1.0F, colors != null ? colors[2] : 1.0F, strength);
                tessellator.func_78374_a(x - cameraX, bottom - cameraY, z + 0.5D - cameraZ, 0.0D, bottom * 0.25D);
                tessellator.func_78374_a(x + 1 - cameraX, bottom - cameraY, z + 0.5D - cameraZ, 1.0D, bottom * 0.25D);
                tessellator.func_78374_a(x + 1 - cameraX, top - cameraY, z + 0.5D - cameraZ, 1.0D, top * 0.25D);
                tessellator.func_78374_a(x - cameraX, top - cameraY, z + 0.5D - cameraZ, 0.0D, top * 0.25D);
                tessellator.func_78381_a();
            }
        }
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_CULL_FACE);
    }
}

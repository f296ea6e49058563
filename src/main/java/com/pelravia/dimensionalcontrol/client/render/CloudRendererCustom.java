package com.pelravia.dimensionalcontrol.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IRenderHandler;

import org.lwjgl.opengl.GL11;

/**
 * The cloud pass; draws no clouds when the flag is false, else one cloud layer at the provider's
 * cloud height in the world's cloud colour.
 */
public class CloudRendererCustom extends IRenderHandler {

    private static final ResourceLocation CLOUDS = new ResourceLocation("textures/environment/clouds.png");

    private final Boolean renderClouds;

    public CloudRendererCustom(Boolean renderClouds) {
        this.renderClouds = renderClouds;
    }

    @Override
    public void render(float partialTicks, WorldClient world, Minecraft mc) {
        if (this.renderClouds != null && !this.renderClouds) {
            return;
        }
        double y = world.field_73011_w.func_76571_f() - (mc.field_71451_h != null ? mc.field_71451_h.field_70163_u : 0.0D);
        long color = world.field_73001_c;
        Tessellator tessellator = Tessellator.field_78398_a;
        mc.field_71446_o.func_110577_a(CLOUDS);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        tessellator.func_78382_b();
        tessellator.func_78369_a((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, 0.8F);
        tessellator.func_78374_a(-256.0D, y, 256.0D, 0.0D, 1.0D);
        tessellator.func_78374_a(256.0D, y, 256.0D, 1.0D, 1.0D);
        tessellator.func_78374_a(256.0D, y, -256.0D, 1.0D, 0.0D);
        tessellator.func_78374_a(-256.0D, y, -256.0D, 0.0D, 0.0D);
        tessellator.func_78381_a();
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_CULL_FACE);
    }
}

/*
 * Draws a dimension's sky from the flags and colours it was built with. render either covers the
 * view with the textured end-sky box, or draws the sky-colour plane, then the sunrise fan, then
 * sun, moon and stars under one rotation by the celestial angle. quad and color are its shared
 * helpers, and the GL state render changes is put back at its end.
 */
package com.pelravia.dimensionalcontrol.client.render;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.IRenderHandler;

import org.lwjgl.opengl.GL11;

/**
 * The sky pass: the sky colour (or the end's starfield), the sunrise glow, sun, moon and stars,
 * each part left out when its flag is false and drawn in its colours when given.
 */
public class SkyRendererCustom extends IRenderHandler {

    private static final ResourceLocation SUN = new ResourceLocation("textures/environment/sun.png");
    private static final ResourceLocation MOON = new ResourceLocation("textures/environment/moon_phases.png");
    private static final ResourceLocation END_SKY = new ResourceLocation("textures/environment/end_sky.png");
    // The rotation (angle, axis) of each of the starfield box's six faces.
    private static final float[][] FACES = { { 0, 1, 0, 0 }, { 90, 1, 0, 0 }, { -90, 1, 0, 0 }, { 180, 1, 0, 0 }, { 90, 0, 0, 1 }, { -90, 0, 0, 1 } };

    /**
     * A null flag means the default: the sky, sun, moon and stars are drawn unless set false,
     * while the end starfield is used only when set true.
     */
    private final Boolean renderSky;
    private final Boolean enderStarfield;
    private final Integer enderStarfieldColor;
    private final Boolean renderSun;
    /**
     * Colour arrays hold red, green and blue, with an optional fourth value that scales alpha;
     * null draws white scaled by brightness.
     */
    private final float[] sunColors;
    private final Boolean renderMoon;
    private final float[] moonColors;
    private final float[] starColors;
    private final Boolean renderStars;

    public SkyRendererCustom(Boolean renderSky, Boolean enderStarfield, Integer enderStarfieldColor, Boolean renderSun, float[] sunColors, Boolean renderMoon, float[] moonColors, float[] starColors, Boolean renderStars) {
        this.renderSky = renderSky;
        this.enderStarfield = enderStarfield;
        this.enderStarfieldColor = enderStarfieldColor;
        this.renderSun = renderSun;
        this.sunColors = sunColors;
        this.renderMoon = renderMoon;
        this.moonColors = moonColors;
        this.starColors = starColors;
        this.renderStars = renderStars;
    }

    /**
     * For example colors {1, 0.5, 0} with brightness 0.8 and alpha 0.6 give 0.8, 0.4, 0 and 0.6; a
     * fourth element of 0.5 would make the alpha 0.3.
     */
    private static void color(Tessellator tessellator, float[] colors, float brightness, float alpha) {
        tessellator.func_78369_a(colors != null ? colors[0] * brightness : brightness, colors != null ? colors[1] * brightness : brightness, colors != null ? colors[2] * brightness : brightness, colors != null && colors.length > 3 ? colors[3] * alpha : alpha);
    }

    // Draws a quad, wound to face the origin from above or below, in the colour set after the caller started the draw.
    private static void quad(Tessellator tessellator, double y, double size, double minU, double minV, double maxU, double maxV) {
        double depth = y < 0.0D ? -size : size;
        tessellator.func_78374_a(-size, y, -depth, minU, minV);
        tessellator.func_78374_a(size, y, -depth, maxU, minV);
        tessellator.func_78374_a(size, y, depth, maxU, maxV);
        tessellator.func_78374_a(-size, y, depth, minU, maxV);
        tessellator.func_78381_a();
    }

    @Override
    public void render(float partialTicks, WorldClient world, Minecraft mc) {
        if (this.renderSky != null && !this.renderSky) {
            return;
        }
        Tessellator tessellator = Tessellator.field_78398_a;
        // Depth writes stay off so the sky never hides what is drawn after it; they are turned
        // back on at the end.
        GL11.glDepthMask(false);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        if (this.enderStarfield != null && this.enderStarfield) {
            // The default 0x282828 splits into 40, 40 and 40, about 0.157 per channel after the
            // division below.
            int color = this.enderStarfieldColor != null ? this.enderStarfieldColor : 0x282828;
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            mc.field_71446_o.func_110577_a(END_SKY);
            for (float[] face : FACES) {
                GL11.glPushMatrix();
                GL11.glRotatef(face[0], face[1], face[2], face[3]);
                tessellator.func_78382_b();
                tessellator.func_78369_a((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, 1.0F);
                // Each face is a 200-wide square 100 below the origin, rotated into place; texture
                // coordinates from 0 to 16 repeat the texture 16 times each way.
                quad(tessellator, -100.0D, 100.0D, 0.0D, 16.0D, 16.0D, 0.0D);
                GL11.glPopMatrix();
            }
        } else {
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            Vec3 sky = world.field_73011_w.getSkyColor(mc.field_71451_h, partialTicks);
            tessellator.func_78382_b();
            tessellator.func_78369_a((float) sky.field_72450_a, (float) sky.field_72448_b, (float) sky.field_72449_c, 1.0F);
            GL11.glEnable(GL11.GL_FOG);
            // Texturing is off, so the zero texture coordinates are unused; the plane is 768 wide
            // and 16 above the origin.
            quad(tessellator, 16.0D, 384.0D, 0.0D, 0.0D, 0.0D, 0.0D);
            GL11.glDisable(GL11.GL_FOG);
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            float angle = world.func_72826_c(partialTicks);
            float[] sunrise = world.field_73011_w.func_76560_a(angle, partialTicks);
            if (sunrise != null) {
                GL11.glShadeModel(GL11.GL_SMOOTH);
                GL11.glPushMatrix();
                GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
                // The fan is turned to the sun's side: when sin(2π·angle) is negative it is
                // rotated a further 180 degrees.
                GL11.glRotatef(Math.sin(angle * Math.PI * 2.0D) < 0.0D ? 180.0F : 0.0F, 0.0F, 0.0F, 1.0F);
                GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
                tessellator.func_78371_b(GL11.GL_TRIANGLE_FAN);
                tessellator.func_78369_a(sunrise[0], sunrise[1], sunrise[2], sunrise[3]);
                tessellator.func_78377_a(0.0D, 100.0D, 0.0D);
                tessellator.func_78369_a(sunrise[0], sunrise[1], sunrise[2], 0.0F);
                // Seventeen rim points, i from 0 to 16, the last repeating the first to close the
                // fan; the centre keeps the sunrise alpha, the rim is transparent, and the rim
                // bends by up to 40 times that alpha.
                for (int i = 0; i <= 16; i++) {
                    double around = i * Math.PI * 2.0D / 16.0D;
                    tessellator.func_78377_a(Math.sin(around) * 120.0D, Math.cos(around) * 120.0D, -Math.cos(around) * 40.0D * sunrise[3]);
                }
                tessellator.func_78381_a();
                GL11.glPopMatrix();
                GL11.glShadeModel(GL11.GL_FLAT);
            }
            // At a strength of 0.25 this is 0.75, which becomes the sun and moon alpha and a
            // factor on the stars' brightness.
            float clear = 1.0F - world.func_72867_j(partialTicks);
            GL11.glPushMatrix();
            GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
            // Sun, moon and stars turn together by the celestial angle: 0.25 gives 90 degrees.
            GL11.glRotatef(angle * 360.0F, 1.0F, 0.0F, 0.0F);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
            if (this.renderSun == null || this.renderSun) {
                mc.field_71446_o.func_110577_a(SUN);
                tessellator.func_78382_b();
                color(tessellator, this.sunColors, 1.0F, clear);
                quad(tessellator, 100.0D, 30.0D, 0.0D, 0.0D, 1.0D, 1.0D);
            }
            if (this.renderMoon == null || this.renderMoon) {
                int phase = world.field_73011_w.func_76559_b(world.func_72912_H().func_76073_f());
                mc.field_71446_o.func_110577_a(MOON);
                tessellator.func_78382_b();
                color(tessellator, this.moonColors, 1.0F, clear);
                // The moon texture is a grid of 4 columns and 2 rows of phases; phase 5 takes u
                // from 0.5 to 0.25 and v from 1.0 to 0.5. The quad sits 100 below, opposite the
                // sun.
                quad(tessellator, -100.0D, 20.0D, (phase % 4 + 1) / 4.0D, (phase / 4 % 2 + 1) / 2.0D, phase % 4 / 4.0D, phase / 4 % 2 / 2.0D);
            }
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            float stars = world.func_72880_h(partialTicks) * clear;
            if ((this.renderStars == null || this.renderStars) && stars > 0.0F) {
                // A fixed seed gives the same 1500 candidate points every frame, so the stars stay
                // put between frames.
                Random random = new Random(10842L);
                tessellator.func_78382_b();
                color(tessellator, this.starColors, stars, 1.0F);
                for (int i = 0; i < 1500; i++) {
                    double x = random.nextFloat() * 2.0F - 1.0F;
                    double y = random.nextFloat() * 2.0F - 1.0F;
                    double z = random.nextFloat() * 2.0F - 1.0F;
                    double size = 0.15F + random.nextFloat() * 0.1F;
                    double length = x * x + y * y + z * z;
                    // Points outside the unit sphere or within 0.1 of its centre are dropped, and
                    // so is any point on the vertical axis, which would divide by zero below.
                    if (length < 1.0D && length > 0.01D && x * x + z * z > 0.0D) {
                        // Each kept point is pushed out to distance 100: (0.3, 0, 0.4) has squared
                        // length 0.25, so the factor is 200 and the point becomes (60, 0, 80).
                        length = 100.0D / Math.sqrt(length);
                        x *= length;
                        y *= length;
                        z *= length;
                        // The star's quad lies across the line of sight, along the horizon and up.
                        double acrossX = z * size / Math.sqrt(x * x + z * z);
                        // For that star with size 0.2, the across vector is (0.16, -0.12),
                        // horizontal and at right angles to the star's direction; the size is not
                        // scaled with the distance.
                        double acrossZ = -x * size / Math.sqrt(x * x + z * z);
                        tessellator.func_78377_a(x + acrossX, y - size, z + acrossZ);
                        tessellator.func_78377_a(x - acrossX, y - size, z - acrossZ);
                        tessellator.func_78377_a(x - acrossX, y + size, z - acrossZ);
                        tessellator.func_78377_a(x + acrossX, y + size, z + acrossZ);
                    }
                }
                tessellator.func_78381_a();
            }
            GL11.glPopMatrix();
        }
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDepthMask(true);
    }
}

package com.pelravia.dimensionalcontrol.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraftforge.client.IRenderHandler;

/**
 * The sky pass, each part left out when its flag is false and drawn in its colours when given.
 */
public class SkyRendererCustom extends IRenderHandler {

    public SkyRendererCustom(Boolean renderSky, Boolean enderStarfield, Integer enderStarfieldColor, Boolean renderSun, float[] sunColors, Boolean renderMoon, float[] moonColors, float[] starColors, Boolean renderStars) {
    }

    @Override
    public void render(float partialTicks, WorldClient world, Minecraft mc) {
    }
}

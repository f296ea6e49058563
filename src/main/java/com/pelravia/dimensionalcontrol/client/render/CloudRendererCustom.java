package com.pelravia.dimensionalcontrol.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraftforge.client.IRenderHandler;

/**
 * The cloud pass of a dimension whose "Render Clouds" is false, the only one it is installed on:
 * it draws no clouds.
 */
public class CloudRendererCustom extends IRenderHandler {

    public CloudRendererCustom(Boolean renderClouds) {
    }

    /**
     * Empty: this handler replaces the default cloud pass, so no clouds are drawn whatever the
     * flag passed in.
     */
    @Override
    public void render(float partialTicks, WorldClient world, Minecraft mc) {
    }
}

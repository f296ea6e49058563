package com.pelravia.dimensionalcontrol.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraftforge.client.IRenderHandler;

/**
 * The cloud pass; draws no clouds when the flag is false.
 */
public class CloudRendererCustom extends IRenderHandler {

    public CloudRendererCustom(Boolean renderClouds) {
    }

    @Override
    public void render(float partialTicks, WorldClient world, Minecraft mc) {
    }
}

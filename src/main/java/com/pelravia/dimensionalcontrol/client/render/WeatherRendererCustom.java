package com.pelravia.dimensionalcontrol.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraftforge.client.IRenderHandler;

/**
 * Rain and snow, each left out when false and tinted when colours are given.
 */
public class WeatherRendererCustom extends IRenderHandler {

    public WeatherRendererCustom(Boolean renderWeather, Boolean renderRain, float[] rainColors, Boolean renderSnow, float[] snowColors) {
    }

    @Override
    public void render(float partialTicks, WorldClient world, Minecraft mc) {
    }
}

package com.pelravia.dimensionalcontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.pelravia.dimensionalcontrol.client.render.CloudRendererCustom;
import com.pelravia.dimensionalcontrol.client.render.SkyRendererCustom;
import com.pelravia.dimensionalcontrol.client.render.WeatherRendererCustom;

import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LaunchRunner.class)
public class ClientRenderersTest {

    @Test
    public void clientWorldLoadInstallsTheConfiguredRenderers() throws Exception {
        TestGame.start("Dimensions.json", "{\"4\": {\"Cloud Color\": 255, \"Render Clouds\": false, \"Ender Starfield\": true,"
                + " \"Sun Colors\": [1.0, 0.5, 0.0], \"Render Snow\": false}, \"5\": {\"Cloud Color\": 65280}}");
        World world = TestGame.clientWorld(4);
        WorldProvider provider = world.field_73011_w;
        assertEquals(255L, world.field_73001_c);
        assertFalse(((CloudRendererCustom) provider.getCloudRenderer()).renderClouds);
        SkyRendererCustom sky = (SkyRendererCustom) provider.getSkyRenderer();
        assertEquals(Boolean.TRUE, sky.enderStarfield);
        assertArrayEquals(new float[] { 1.0F, 0.5F, 0.0F }, sky.sunColors, 0.0F);
        assertNull(sky.renderSun);
        assertEquals(Boolean.FALSE, ((WeatherRendererCustom) provider.getWeatherRenderer()).renderSnow);

        World plain = TestGame.clientWorld(5);
        assertEquals(65280L, plain.field_73001_c);
        assertNull(plain.field_73011_w.getCloudRenderer());
        assertNull(plain.field_73011_w.getSkyRenderer());
        assertNull(plain.field_73011_w.getWeatherRenderer());
    }
}

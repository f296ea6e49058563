/*
 * Checks that loading a client world applies each dimension's render settings from
 * Dimensions.json. Dimension 4 sets a cloud colour and several render switches, so its provider
 * must carry all three custom renderers. Dimension 5 sets only a colour, so the colour still
 * reaches the world but its provider keeps null renderers.
 */
package com.pelravia.dimensionalcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
        // Dimension 4 turns some switches off and others on, yet the test expects every custom
        // renderer to be installed for it.
        TestGame.start("Dimensions.json", "{\"4\": {\"Cloud Color\": 255, \"Render Clouds\": false, \"Ender Starfield\": true,"
                + " \"Sun Colors\": [1.0, 0.5, 0.0], \"Render Snow\": false}, \"5\": {\"Cloud Color\": 65280}}");
        World world = TestGame.clientWorld(4);
        WorldProvider provider = world.field_73011_w;
        // The Cloud Color of 255 is read back from field_73001_c as a long.
        assertEquals(255L, world.field_73001_c);
        assertTrue(provider.getCloudRenderer() instanceof CloudRendererCustom);
        assertTrue(provider.getSkyRenderer() instanceof SkyRendererCustom);
        assertTrue(provider.getWeatherRenderer() instanceof WeatherRendererCustom);

        World plain = TestGame.clientWorld(5);
        assertEquals(65280L, plain.field_73001_c);
        // With only a Cloud Color set, nothing installs renderers, so each getter returns null.
        assertNull(plain.field_73011_w.getCloudRenderer());
        assertNull(plain.field_73011_w.getSkyRenderer());
        assertNull(plain.field_73011_w.getWeatherRenderer());
    }
}

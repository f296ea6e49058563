/*
 * Checks that a Dimensions.json entry replaces a world provider's answers. start writes the file
 * once for the class and starts the mod. Each test builds worlds with TestGame.world, which posts
 * WorldEvent.Load before the asserts read the provider. Dimension 0 has no entry.
 */
package com.pelravia.dimensionalcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.Vec3;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LaunchRunner.class)
public class WorldProviderHooksTest {

    @BeforeClass
    public static void start() throws Exception {
        TestGame.start("Dimensions.json", "{\"7\": {\"Dimension Name\": \"Seven\", \"Fog Colors\": [0.5, 0.25, 1.0], \"Sky Color\": 16711680,"
                + " \"Static Moon Phase\": 3, \"Cloud Height\": 200.0, \"Star Brightness\": 0.75, \"Movement Factor\": 4.0, \"Respawn Dimension\": 7,"
                + " \"Entrance Portal Coords\": [1, 2, 3], \"Static Spawn Point\": true, \"Is Daytime\": false},"
                + " \"8\": {\"Fog Colors\": [0.5, 0.25, 1.0], \"Static Fog Coloring\": true, \"World Provider\": \"HELL\"}}");
    }

    @Test
    public void configuredDimensionIsNamedFromItsDefinition() {
        // Dimension 8 has no Dimension Name, so it gets its HELL provider's name; dimension 0
        // keeps the vanilla one.
        assertEquals("Seven", TestGame.world(7).field_73011_w.func_80007_l());
        assertEquals("Nether", TestGame.world(8).field_73011_w.func_80007_l());
        assertEquals("Overworld", TestGame.world(0).field_73011_w.func_80007_l());
    }

    @Test
    public void settingsOverrideTheProvidersAnswers() {
        WorldServer world = TestGame.world(7);
        WorldProvider provider = world.field_73011_w;
        // At 0.0 the configured red 0.5 comes back as is; at 0.5 it is scaled to 0.5 × 0.06 =
        // 0.03.
        Vec3 noon = provider.func_76562_b(0.0F, 0.0F);
        Vec3 midnight = provider.func_76562_b(0.5F, 0.0F);
        assertEquals(0.5, noon.field_72450_a, 1e-6);
        assertEquals(0.5 * 0.06, midnight.field_72450_a, 1e-6);
        // Static Fog Coloring keeps dimension 8's green at 0.25, where dimension 7's color is
        // scaled.
        Vec3 staticFog = TestGame.world(8).field_73011_w.func_76562_b(0.5F, 0.0F);
        assertEquals(0.25, staticFog.field_72448_b, 1e-6);
        world.func_72912_H().func_76068_b(6000L);
        assertFalse(world.func_72935_r());
        // Sky Color 16711680 is 0xFF0000, so red is 1.0 and blue is 0.0.
        assertEquals(1.0, provider.getSkyColor(null, 0.0F).field_72450_a, 1e-6);
        assertEquals(0.0, provider.getSkyColor(null, 0.0F).field_72449_c, 1e-6);
        assertEquals(3, provider.func_76559_b(0L));
        assertEquals(200.0F, provider.func_76571_f(), 0.0F);
        assertEquals(0.75F, world.func_72880_h(0.0F), 0.0F);
        assertEquals(4.0, provider.getMovementFactor(), 0.0);
        assertEquals(7, provider.getRespawnDimension(new EntityPlayerMP(world)));
        ChunkCoordinates portal = provider.func_76554_h();
        assertEquals(3, portal.field_71573_c);
        // Static Spawn Point returns the world info's spawn unchanged, with no random offset.
        world.func_72912_H().func_76081_a(40, 70, -40);
        ChunkCoordinates spawn = provider.getRandomizedSpawnPoint();
        assertEquals(40, spawn.field_71574_a);
        assertEquals(-40, spawn.field_71573_c);
    }
}

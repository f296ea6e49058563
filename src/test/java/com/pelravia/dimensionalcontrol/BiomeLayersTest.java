/*
 * Checks the biome-layer settings against live worlds. start hands TestGame a generated
 * Dimensions.json with one definition per scenario, plus baseline dimension 29 and dimensions 30
 * to 38, one per switch. Each test gets that dimension's world chunk manager and compares sampled
 * biome IDs or spawn-biome lists with expected values.
 */
package com.pelravia.dimensionalcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.biome.WorldChunkManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LaunchRunner.class)
public class BiomeLayersTest {

    // Each switch and the one biome that only its layer makes.
    private static final String[] SWITCHES = { "Rivers", "Biome Edging", "Hill Biomes", "Rare Biomes", "Shore", "Mushroom Islands", "Mushroom Island Layer", "Deep Ocean Layer", "Oceans" };
    private static final int[] MADE_BY = { 7, 34, 17, 129, 16, 14, 14, 24, 0 };

    @BeforeClass
    public static void start() throws Exception {
        StringBuilder json = new StringBuilder("{\"20\": {\"Biome Size\": 2, \"Biomes\": {\"WARM\": [{\"Biome\": 8, \"Weight\": 5}, {\"Biome\": 9, \"Weight\": 5}]}},"
                + " \"21\": {\"Biome Size\": 0, \"Disable Rivers\": true, \"Disable Shore\": true}, \"22\": {\"Biome Size\": 3, \"Disable Rivers\": true, \"Disable Shore\": true},"
                + " \"23\": {\"Clear Default Spawn Biomes\": true, \"Allowed Spawn Biomes\": [2, 14]}, \"24\": {\"Allowed Spawn Biomes\": [2, 4]},"
                + " \"26\": {\"World Chunk Manager\": \"SINGLE\", \"Biome\": 2, \"Clear Default Spawn Biomes\": true, \"Allowed Spawn Biomes\": [14]},"
                + " \"25\": {\"World Chunk Manager\": \"NOISY\", \"Biome\": 4, \"Noisy Biomes\": {\"1\": {\"Min\": 0.0, \"Max\": 0.5}, \"2\": {\"Min\": 0.5, \"Max\": 0.55}}},"
                + " \"29\": {\"Biome Size\": 2}");
        // Dimension 30 + i disables SWITCHES[i] at biome size 2, the same size as the baseline; i
        // = 0 gives "30": {"Biome Size": 2, "Disable Rivers": true}.
        for (int i = 0; i < SWITCHES.length; i++) {
            json.append(", \"").append(30 + i).append("\": {\"Biome Size\": 2, \"Disable ").append(SWITCHES[i]).append("\": true}");
        }
        TestGame.start("Dimensions.json", json.append("}").toString());
    }

    private static WorldChunkManager manager(int dimension) {
        return TestGame.world(dimension).field_73011_w.field_76578_c;
    }

    /**
     * Samples a 128 by 128 grid with points step blocks apart, so step 8 covers 1024 by 1024
     * blocks from the origin.
     */
    private static Set<Integer> biomes(WorldChunkManager manager, int step) {
        Set<Integer> biomes = new HashSet<Integer>();
        for (int x = 0; x < 128 * step; x += step) {
            for (int z = 0; z < 128 * step; z += step) {
                biomes.add(manager.func_76935_a(x, z).field_76756_M);
            }
        }
        return biomes;
    }

    @Test
    public void biomesReplaceTheDefaultListOfTheirType() {
        Set<Integer> biomes = biomes(manager(20), 1);
        assertTrue(biomes.contains(8));
        assertTrue(biomes.contains(9));
        assertTrue(biomes.contains(2));
        assertFalse(biomes.contains(4));
    }

    @Test
    public void biomeSizeSetsTheZoomCount() {
        // Biome size 3 adds three zooms over size 0, each doubling the scale, so the large map at
        // (x, z) must equal the small one at (x >> 3, z >> 3); for example x = 17 maps to 2. Both
        // dimensions disable rivers and shore, so only the zooming differs.
        WorldChunkManager small = manager(21), large = manager(22);
        for (int x = 0; x < 64; x++) {
            for (int z = 0; z < 64; z++) {
                assertEquals(small.func_76935_a(x >> 3, z >> 3), large.func_76935_a(x, z));
            }
        }
    }

    @Test
    public void eachSwitchRemovesWhatItsLayerMakes() {
        Set<Integer> all = biomes(manager(29), 1);
        for (int i = 0; i < SWITCHES.length; i++) {
            // The baseline must contain the biome first, so its absence under the switch shows
            // that the switch removed it.
            assertTrue(SWITCHES[i], all.contains(MADE_BY[i]));
            Set<Integer> biomes = biomes(manager(30 + i), 1);
            assertFalse(SWITCHES[i], biomes.contains(MADE_BY[i]));
        }
    }

    @Test
    public void spawnBiomesAreClearedAndAllowed() {
        // Dimension 23 clears the defaults, which leaves exactly its two allowed biomes. Dimension
        // 24 keeps the defaults and adds its own, so its list holds three entries in this order.
        assertEquals(Arrays.asList(BiomeGenBase.field_76769_d, BiomeGenBase.field_76789_p), manager(23).func_76932_a());
        assertEquals(Arrays.asList(BiomeGenBase.field_76767_f, BiomeGenBase.field_76772_c, BiomeGenBase.field_76769_d), manager(24).func_76932_a());
        // A replacing manager answers them too.
        assertEquals(Arrays.asList(BiomeGenBase.field_76789_p), manager(26).func_76932_a());
    }

    @Test
    public void noisyBiomesComeFromTheirRanges() {
        // Step 8 widens the sample because the second range spans only 0.05 of the noise; values
        // above 0.55 fall to the dimension's "Biome" 4.
        Set<Integer> biomes = biomes(manager(25), 8);
        // Noise values that no range holds get the dimension's "Biome".
        assertEquals(new HashSet<Integer>(Arrays.asList(1, 2, 4)), biomes);
    }
}

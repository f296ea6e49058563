/*
 * Generates small areas of the configured dimensions and checks what their chunk providers made. A
 * Listener registered at the lowest priority on the terrain and ore buses records, for each
 * dimension, every populate, ore and decoration event type that ended denied. That lets switches
 * be checked without finding their blocks. Other tests read placed blocks, structure lookups or
 * spawn lists. world caches each world after loading a 2 by 2 chunk square and populating chunk 0,
 * 0, so tests that share a dimension share one generation, and each test must call world before it
 * reads denied.
 */
package com.pelravia.dimensionalcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelravia.dimensionalcontrol.config.ConfigurationManager;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.DecorateBiomeEvent.Decorate;
import net.minecraftforge.event.terraingen.OreGenEvent.GenerateMinable;
import net.minecraftforge.event.terraingen.PopulateChunkEvent.Populate;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LaunchRunner.class)
public class TerrainTest {

    /**
     * Worlds already generated by world(int), keyed by dimension and shared by every test in the
     * class.
     */
    private static final Map<Integer, World> worlds = new HashMap<Integer, World>();
    /** The types of the terrain events that ended denied, by dimension. */
    private static final Map<Integer, Set<Object>> denied = new HashMap<Integer, Set<Object>>();

    @BeforeClass
    public static void start() throws Exception {
        // The nine population switches turned off. off.replace("false", "true") gives the same
        // nine turned on, which dimensions 11 and 13 use.
        String off = "\"Generate Fire\": false, \"Generate Glowstone\": false, \"Generate Nether Lava\": false, \"Generate Lakes\": false, \"Generate Lava Lakes\": false, \"Generate Dungeons\": false,"
                + " \"Generate Animals\": false, \"Generate Ice\": false, \"Generate Forestry Hives\": false";
        // One replacement entry: at a Point, stone becomes Block between Above and Below.
        // Dimension 14 fills it three times: gravel from -1 to 10, sand from 10 to 20 and
        // cobblestone from 19 to 30.
        String replacement = "{\"Point\": \"%s\", \"To Replace\": {\"Block\": \"stone\"}, \"Replacement\": {\"Block\": \"%s\", \"Above\": %d, \"Below\": %d}}";
        TestGame.start("Dimensions.json", "{\"10\": {" + off + ", \"Generate Dirt\": false, \"Generate Gravel\": false, \"Generate Ores\": false, \"Generate Mushrooms\": false},"
                + " \"11\": {" + off.replace("false", "true") + ", \"Lakes Block\": \"obsidian\", \"Lakes Border Block\": \"cobblestone\", \"Lava Lakes Block\": \"end_stone\","
                + " \"Generate Minables\": false, \"Decorate Biomes\": false},"
                + " \"12\": {\"World Provider\": \"HELL\", " + off + "}, \"13\": {\"World Provider\": \"HELL\", " + off.replace("false", "true") + "},"
                + " \"14\": {\"Block Replacements\": [" + String.format(replacement, "BIOME_BLOCK_REPLACEMENT", "gravel", -1, 10) + ", "
                + String.format(replacement, "POPULATION", "sand", 10, 20) + ", " + String.format(replacement, "DECORATION", "cobblestone", 19, 30) + "]},"
                + " \"15\": {\"Generate Biomes\": true, \"Bedrock Layers\": [5]}, \"16\": {\"Generate Biomes\": false},"
                + " \"17\": {\"Generate Caves\": false, \"Generate Ravines\": false, \"Generate Villages\": false},"
                + " \"18\": {\"Chunk Provider\": \"END\", \"Generate Villages\": true, \"Village Size\": 3, \"Village Distance Max\": 2},"
                + " \"19\": {\"Generate Fortresses\": true}, \"20\": {\"Generate Fortresses\": true, \"Spawn Nether Creatures Near Fortresses\": false},"
                + " \"21\": {\"World Provider\": \"HELL\", \"Generate Caves\": true, \"Generate Ravines\": true}, \"22\": {\"Generate Nether Caves\": true}}");
        // Each bus gets its own Listener, and only the events posted on that bus reach it.
        MinecraftForge.TERRAIN_GEN_BUS.register(new Listener());
        MinecraftForge.ORE_GEN_BUS.register(new Listener());
    }

    public static class Listener {
        private static void record(Event event, World world, Object type) {
            // Running at LOWEST priority, this reads the result left after every other handler,
            // including the mod's.
            if (event.getResult() == Event.Result.DENY) {
                denied(world.field_73011_w.field_76574_g).add(type);
            }
        }

        @SubscribeEvent(priority = EventPriority.LOWEST)
        public void populate(Populate event) {
            record(event, event.world, event.type);
        }

        @SubscribeEvent(priority = EventPriority.LOWEST)
        public void ore(GenerateMinable event) {
            record(event, event.world, event.type);
        }

        @SubscribeEvent(priority = EventPriority.LOWEST)
        public void decorate(Decorate event) {
            record(event, event.world, event.type);
        }
    }

    /**
     * Creates the set on first use, so a dimension with no denials gives an empty set instead of
     * null.
     */
    private static Set<Object> denied(int dimension) {
        if (!denied.containsKey(dimension)) {
            denied.put(dimension, new HashSet<Object>());
        }
        return denied.get(dimension);
    }

    /** The dimension's world with chunks 0 to 1 loaded and chunk 0, 0 populated. */
    private static World world(int dimension) {
        if (!worlds.containsKey(dimension)) {
            World world = TestGame.world(dimension);
            // A seed that makes dimension 11 place both of its lakes
            world.field_73012_v.setSeed(4127L);
            for (int chunk = 0; chunk < 4; chunk++) {
                // Chunks 0 to 3 map through chunk & 1 and chunk >> 1 to 0,0, 1,0, 0,1 and 1,1.
                // This way the blocks that population of chunk 0, 0 places beyond its own chunk
                // land in loaded chunks.
                world.func_72964_e(chunk & 1, chunk >> 1);
            }
            // Populating chunk 0, 0 by hand through its provider is what posts the populate, ore
            // and decoration events the Listener records.
            world.func_72863_F().func_73153_a(world.func_72863_F(), 0, 0);
            worlds.put(dimension, world);
        }
        return worlds.get(dimension);
    }

    private static int count(World world, Block block) {
        int count = 0;
        // Covers x and z from 0 to 31, the four loaded chunks, and y from 0 to 99.
        for (int x = 0; x < 32; x++) {
            for (int z = 0; z < 32; z++) {
                for (int y = 0; y < 100; y++) {
                    count += world.func_147439_a(x, y, z) == block ? 1 : 0;
                }
            }
        }
        return count;
    }

    @Test
    public void blockReplacementAtEachGenerationPointKeepsItsBounds() {
        World world = world(14);
        Block[] expected = { Blocks.field_150357_h, Blocks.field_150351_n, Blocks.field_150348_b, Blocks.field_150354_m, Blocks.field_150354_m, Blocks.field_150347_e, Blocks.field_150347_e, Blocks.field_150348_b };
        // Both bounds exclude their own height: gravel below 10 stops at 9, sand lies only from 11
        // to 19, and cobblestone from 20 to 29. y 0 stays bedrock because only stone is replaced.
        // y 19 stays sand because DECORATION, which runs after POPULATION, finds no stone there.
        int[] heights = { 0, 9, 10, 11, 19, 20, 29, 30 };
        for (int i = 0; i < heights.length; i++) {
            assertSame("y " + heights[i], expected[i], world.func_147439_a(3, heights[i], 5));
        }
    }

    @Test
    public void generateBiomesSurfacesWithBedrockLayers() {
        World on = world(15), off = world(16);
        BiomeGenBase biome = on.field_73011_w.field_76578_c.func_76935_a(0, 0);
        // With biomes on, column 3, 5 has the biome's field_76752_A at y 63 and field_76753_B down
        // to y 60, with stone from y 59.
        assertSame(biome.field_76752_A, on.func_147439_a(3, 63, 5));
        assertSame(biome.field_76753_B, on.func_147439_a(3, 60, 5));
        assertSame(Blocks.field_150348_b, on.func_147439_a(3, 59, 5));
        // Bedrock Layers [5] puts bedrock at y 5.
        assertSame(Blocks.field_150357_h, on.func_147439_a(3, 5, 5));
        // With biomes off, the surface stays stone.
        assertSame(Blocks.field_150348_b, off.func_147439_a(3, 63, 5));
    }

    @Test
    public void populationSwitchesDenyWhenFalseAndLakesUseTheirBlocks() {
        // Generating all four worlds first fills denied for dimensions 10 to 13.
        World lakes = world(11);
        world(10);
        world(12);
        world(13);
        for (Populate.EventType type : new Populate.EventType[] { Populate.EventType.LAKE, Populate.EventType.LAVA, Populate.EventType.DUNGEON, Populate.EventType.ANIMALS, Populate.EventType.ICE, Populate.EventType.FORESTRY_HIVES }) {
            assertTrue(type.name(), denied(10).contains(type));
            // Dimension 10 denies all six types. Dimension 11 has them all on, yet LAKE and LAVA
            // still end denied, while the lakes that do appear are made of its configured
            // obsidian, cobblestone and end_stone.
            assertEquals(type.name(), type == Populate.EventType.LAKE || type == Populate.EventType.LAVA, denied(11).contains(type));
        }
        // These three types are checked only on the HELL dimensions: off in 12, so denied, and on
        // in 13, so allowed.
        for (Populate.EventType type : new Populate.EventType[] { Populate.EventType.FIRE, Populate.EventType.GLOWSTONE, Populate.EventType.NETHER_LAVA }) {
            assertTrue(denied(12).contains(type));
            assertFalse(denied(13).contains(type));
        }
        assertTrue(count(lakes, Blocks.field_150343_Z) > 0);
        assertTrue(count(lakes, Blocks.field_150347_e) > 1);
        assertTrue(count(lakes, Blocks.field_150377_bs) > 0);
    }

    @Test
    public void oreSwitchesDenyEveryMinableOrEachKind() {
        world(10);
        world(11);
        for (GenerateMinable.EventType type : GenerateMinable.EventType.values()) {
            assertTrue(denied(11).contains(type));
            // Generate Minables false in dimension 11 denies every type, CUSTOM included.
            // Dimension 10's ore, dirt and gravel switches deny every type except CUSTOM.
            assertEquals(type.name(), type != GenerateMinable.EventType.CUSTOM, denied(10).contains(type));
        }
    }

    @Test
    public void decorationSwitchesDenyAllDecorationOrMushrooms() {
        world(10);
        world(11);
        for (Decorate.EventType type : Decorate.EventType.values()) {
            assertTrue(denied(11).contains(type));
            // Decorate Biomes false in dimension 11 denies every type, while dimension 10's
            // mushroom switch denies only SHROOM.
            assertEquals(type == Decorate.EventType.SHROOM, denied(10).contains(type));
        }
    }

    @Test
    public void carversAndStructuresOffLeaveTheirDisabledGenerators() {
        World on = world(0), off = world(17);
        // The stand-in's village of the first 32-chunk square starts at chunk 19, 20.
        for (World world : new World[] { on, off }) {
            world.func_72964_e(19, 20);
            // Chunk 19, 20 covers x 304 to 319 and z 320 to 335, so the village block checked at
            // 312, 64, 328 lies inside it.
            world.func_72863_F().func_73153_a(world.func_72863_F(), 19, 20);
        }
        // In the overworld, carved air at these two points and a village block show that the
        // game's generators ran. Dimension 17 keeps stone and air in their places.
        assertTrue(on.func_147437_c(8, 30, 8));
        assertTrue(on.func_147437_c(4, 40, 4));
        assertSame(Blocks.field_150347_e, on.func_147439_a(312, 64, 328));
        assertSame(Blocks.field_150348_b, off.func_147439_a(8, 30, 8));
        assertSame(Blocks.field_150348_b, off.func_147439_a(4, 40, 4));
        assertTrue(off.func_147437_c(312, 64, 328));
    }

    @Test
    public void addedCarversRunOnlyInChunksOfTheirHeight() {
        // The game's caves and ravines index a chunk 256 high, its nether caves 128 high.
        assertTrue(world(21).func_147437_c(8, 30, 8));
        assertSame(Blocks.field_150348_b, world(22).func_147439_a(4, 30, 4));
    }

    @Test
    public void worldLoadedFromTheSaveHasItsAddedStructures() {
        // A chunk read from the save is not generated: the game recreates its structures.
        World world = TestGame.world(19);
        ((ChunkProviderServer) world.func_72863_F()).field_73246_d.func_82695_e(0, 0);
        // Blaze in the monster list at 8, 64, 8 shows that dimension 19's added fortress is known
        // for the reloaded chunk.
        assertTrue(world.func_72863_F().func_73155_a(EnumCreatureType.monster, 8, 64, 8).contains("Blaze"));
    }

    @Test
    public void unloadedWorldIsLetGo() {
        World world = TestGame.world(17);
        world.func_72964_e(0, 0);
        // Loading a chunk creates the provider data for the world, and the Unload event removes it
        // again.
        assertNotNull(ConfigurationManager.instance.getChunkProviderData(world));
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
        assertNull(ConfigurationManager.instance.getChunkProviderData(world));
    }

    @Test
    public void villageAddedToAnEndDimensionHasItsSize() {
        World world = world(18);
        for (int x = 8; x < 14; x++) {
            // The row at y 64, z 8 has field_150347_e from x 8 to 11 and none at 12 or 13, the
            // extent this test ties to Village Size 3.
            assertEquals("x " + x, x < 12, world.func_147439_a(x, 64, 8) == Blocks.field_150347_e);
        }
    }

    @Test
    public void nearestStructureComesFromTheAddedGenerator() {
        World world = world(18);
        // "Village Distance Max" 2 is below the minimum of 8, so villages are 9 chunks apart.
        world.func_72964_e(9, 0);
        // The village start in chunk 9, 0 gives 9 × 16 + 8 = 152 as the nearest x.
        assertEquals(152, world.func_72863_F().func_147416_a(world, "Village", 100, 64, 8).field_151329_a);
        // Dimension 18 has no stronghold generator, so this lookup returns null.
        assertNull(world.func_72863_F().func_147416_a(world, "Stronghold", 100, 64, 8));
    }

    @Test
    public void fortressSpawnsAtAnAddedFortress() {
        IChunkProvider on = world(19).func_72863_F();
        assertTrue(on.func_73155_a(EnumCreatureType.monster, 8, 64, 8).contains("Blaze"));
        // x 40 is in chunk 2, outside the fortress, so that spot has no monster list.
        assertTrue(on.func_73155_a(EnumCreatureType.monster, 40, 64, 40).isEmpty());
        assertTrue(on.func_73155_a(EnumCreatureType.creature, 8, 64, 8).isEmpty());
        // Dimension 20 turns off Spawn Nether Creatures Near Fortresses, so the same spot lists no
        // monsters.
        assertTrue(world(20).func_72863_F().func_73155_a(EnumCreatureType.monster, 8, 64, 8).isEmpty());
    }
}

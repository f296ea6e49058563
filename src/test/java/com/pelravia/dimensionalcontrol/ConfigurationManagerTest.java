/*
 * Exercises ConfigurationManager as it loads its four JSON files through TestGame. Each file that
 * parses fills the manager and the game's DimensionManager, and a file that fails to parse is
 * skipped without stopping the others. Portal blocks are looked up again at init, so a block
 * another mod registers during its own pre-init still counts. A folder with no files leaves every
 * lookup empty.
 */
package com.pelravia.dimensionalcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelravia.dimensionalcontrol.config.ConfigurationManager;
import com.pelravia.dimensionalcontrol.config.PortalDefinition;

import java.io.File;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.BlockPortal;
import net.minecraft.init.Blocks;
import net.minecraft.world.WorldProviderEnd;
import net.minecraftforge.common.DimensionManager;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LaunchRunner.class)
public class ConfigurationManagerTest {

    @Test
    public void loadsEachFileAndSkipsTheOneThatDoesNotParse() throws Exception {
        // VoidTeleport.json breaks off after its first key, so only that file fails. The empty
        // object for dimension 6 and the empty portal entry still become entries with default
        // values.
        TestGame.start("Dimensions.json", "{\"5\": {\"World Provider\": \"END\", \"Keep Loaded\": true}, \"6\": {}}",
                "Portals.json", "[{\"Block\": \"minecraft:obsidian\", \"Activation Item\": \"minecraft:ender_pearl\"}, {}]",
                "TeleportItems.json", "{\"minecraft:stick\": {\"To Dimension\": 5, \"Type\": \"SPECIFIC\"}}",
                "VoidTeleport.json", "{\"5\": ");
        ConfigurationManager config = ConfigurationManager.instance;
        assertNotNull(config.getDimensionDefinition(6));
        assertNull(config.getDimensionDefinition(4));
        // Dimension 5's END provider and Keep Loaded reach DimensionManager. Dimension 6 leaves
        // Keep Loaded at its default, and the next assert shows that default is false.
        assertTrue(DimensionManager.createProviderFor(5) instanceof WorldProviderEnd);
        assertTrue(DimensionManager.shouldLoadSpawn(5));
        assertFalse(DimensionManager.shouldLoadSpawn(6));
        // Portal IDs follow list order, so the first Portals.json entry is filed as 0 under its
        // Block and Activation Item.
        assertEquals(Integer.valueOf(0), config.blockToItemToPortalIDMap.get(Blocks.field_150343_Z).get("minecraft:ender_pearl"));
        // Neither file names field_150346_d, so the entry with ID 1 found here rests on default
        // values.
        assertEquals(Integer.valueOf(1), config.blockToItemToPortalIDMap.get(Blocks.field_150346_d).get("minecraft:stick"));
        assertEquals(PortalDefinition.PortalType.SPECIFIC, config.getTeleportItemDefinition("minecraft:stick").getPortalType());
        // A word where a decimal belongs skips that file too.
        TestGame.start("Dimensions.json", "{\"7\": {\"Movement Factor\": \"fast\"}}", "TeleportItems.json", "{\"minecraft:stick\": {}}");
        // One bad value drops the whole Dimensions.json, not just that field. TeleportItems.json,
        // loaded in the same start, still loads.
        assertNull(ConfigurationManager.instance.getDimensionDefinition(7));
        assertNotNull(ConfigurationManager.instance.getTeleportItemDefinition("minecraft:stick"));
    }

    @Test
    public void portalBlockOfAModStartedLaterIsFound() throws Exception {
        // Only pre-init runs here, and at this point no block is registered under the portal's
        // block name yet.
        DimensionalControl mod = TestGame.preInit("Portals.json", "[{\"Block\": \"othermod:frame\"}]");
        // Another mod registers its block on its own pre-init, after this mod's.
        Block frame = GameRegistry.registerBlock(new BlockPortal(), "othermod:frame");
        // Init resolves the block names again, so the block registered after pre-init now has its
        // portal entry.
        mod.init(new FMLInitializationEvent());
        assertTrue(ConfigurationManager.instance.blockToItemToPortalIDMap.containsKey(frame));
    }

    @Test
    public void missingFilesDefineNothing() {
        // Built straight on a folder that does not exist, without TestGame. No file opens and no
        // exception escapes the constructor.
        ConfigurationManager config = new ConfigurationManager(new File("no such folder"));
        assertNull(config.getDimensionDefinition(0));
        assertNull(config.getTeleportItemDefinition("minecraft:stick"));
        assertTrue(config.blockToItemToPortalIDMap.isEmpty());
    }
}

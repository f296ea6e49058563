/*
 * Checks the remaining dimension settings: day cycle, sunrise colors, weather, spawn and respawn,
 * save data, world setup and light. start writes entries 0 and 20 to 25 once for the class. Every
 * world TestGame builds shares TestGame.INFO, so writes through one world's info reach INFO and
 * later tests.
 */
package com.pelravia.dimensionalcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.ChunkProviderFlat;
import net.minecraft.world.gen.ChunkProviderHell;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LaunchRunner.class)
public class WorldProviderRulesTest {

    @BeforeClass
    public static void start() throws Exception {
        // Entry 0 is empty, so dimension 0 is configured but keeps all defaults.
        TestGame.start("Dimensions.json", "{\"0\": {}, \"20\": {\"Static Celestial Angle\": 0.3, \"Disable Sunrise Sunset\": true, \"Can Do Lightning\": false,"
                + " \"Can Do Rain Snow Ice\": false, \"Can Blocks Freeze\": true, \"Can Snow Layer Place\": true},"
                + " \"21\": {\"Day Length\": 48000, \"Sunrise Sunset RGBA Multipliers\": [0.5, 1, 1, 0.5]},"
                + " \"22\": {\"Sunrise Sunset RGBA\": [0.1, 0.2, 0.3, 0.4]},"
                + " \"23\": {\"Spawn Top Block\": \"minecraft:stone\", \"Spawn Point Coordinates\": [5, 70, 5], \"Generate Spawn Point\": true,"
                + " \"Void Spawn Platform Block\": \"minecraft:obsidian\", \"Can Respawn Here\": false},"
                + " \"24\": {\"World Type\": \"flat\", \"Chunk Provider\": \"HELL\", \"World Chunk Manager\": \"SINGLE\", \"Biome\": 8,"
                + " \"Has No Sky\": true, \"Is Hell World\": true, \"Light Modifier\": 0.5},"
                + " \"25\": {\"Chunk Provider\": \"FLAT\", \"Generator Options\": \"2;7,3x1;1\", \"Light Modifier\": 0.5, \"Modify Light On Server\": true}}");
    }

    @Test
    public void dayCycleAndSunrise() {
        WorldProvider fixed = TestGame.world(20).field_73011_w;
        WorldProvider longDay = TestGame.world(21).field_73011_w;
        WorldProvider colored = TestGame.world(22).field_73011_w;
        // Static Celestial Angle gives 0.3 at any time.
        assertEquals(0.3F, fixed.func_76563_a(1000L, 0.0F), 0.0F);
        // Day Length 48000 stretches the cycle: time 24000 is halfway through it, as 12000 is in
        // the 24000-tick vanilla day.
        assertEquals(TestGame.world(0).field_73011_w.func_76563_a(12000L, 0.0F), longDay.func_76563_a(24000L, 0.0F), 1e-6F);
        assertNull(fixed.func_76560_a(0.25F, 0.0F));
        // Multipliers [0.5, 1, 1, 0.5] halve red and alpha: 0.425 = 0.5 × 0.85 and 0.5 = 0.5 ×
        // 1.0.
        float[] sunrise = longDay.func_76560_a(0.25F, 0.0F);
        assertEquals(0.425F, sunrise[0], 1e-6F);
        assertEquals(0.5F, sunrise[3], 1e-6F);
        // Sunrise Sunset RGBA replaces the colors, so blue is exactly 0.3. Angle 0.0 still gives
        // null, so the fixed colors do not apply at every angle.
        assertEquals(0.3F, colored.func_76560_a(0.25F, 0.0F)[2], 0.0F);
        assertNull(colored.func_76560_a(0.0F, 0.0F));
    }

    @Test
    public void weatherSettingsOverrideAndUnsetOnesLeaveVanilla() {
        // Dimension 20 sets all four flags against the provider's own answers; 21 sets none and
        // keeps those answers.
        WorldProvider set = TestGame.world(20).field_73011_w;
        WorldProvider unset = TestGame.world(21).field_73011_w;
        assertFalse(set.canDoLightning(null));
        assertFalse(set.canDoRainSnowIce(null));
        assertTrue(set.canBlockFreeze(0, 64, 0, false));
        assertTrue(set.canSnowAt(0, 64, 0, true));
        assertTrue(unset.canDoLightning(null));
        assertTrue(unset.canDoRainSnowIce(null));
        assertFalse(unset.canBlockFreeze(0, 64, 0, false));
        assertFalse(unset.canSnowAt(0, 64, 0, true));
    }

    @Test
    public void spawnFollowsTheDefinition() {
        WorldServer world = TestGame.world(23);
        // Under Spawn Top Block stone, func_76566_a accepts the stone column (0, 0) and rejects
        // the grass column (1, 1).
        world.func_147449_b(0, 64, 0, Blocks.field_150348_b);
        world.func_147449_b(1, 64, 1, Blocks.field_150349_c);
        assertTrue(world.field_73011_w.func_76566_a(0, 0));
        assertFalse(world.field_73011_w.func_76566_a(1, 1));
        assertEquals(70, world.func_72861_E().field_71572_b);
        assertFalse(world.field_73011_w.func_76567_e());
        // The spawn that the game finds for a configured overworld reaches the save through a reload.
        WorldServer overworld = TestGame.world(0);
        // INFO is shared by every world TestGame builds, so its spawn is saved here and put back
        // at the end.
        int x = TestGame.INFO.func_76079_c(), y = TestGame.INFO.func_76075_d(), z = TestGame.INFO.func_76074_e();
        overworld.func_72912_H().func_76081_a(1, 2, 3);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(overworld));
        // The second load keeps the spawn z of 3 that was just set, both in the world and in INFO.
        assertEquals(3, overworld.func_72861_E().field_71573_c);
        assertEquals(3, TestGame.INFO.func_76074_e());
        TestGame.INFO.func_76081_a(x, y, z);
    }

    @Test
    public void worldInfoPassesTheSaveThrough() {
        WorldInfo info = TestGame.world(20).func_72912_H();
        // Writes through dimension 20's world info reach INFO: the flag and the CREATIVE game type
        // read back there.
        info.func_76084_b(true);
        info.func_76060_a(WorldSettings.GameType.CREATIVE);
        assertTrue(TestGame.INFO.func_76059_o());
        assertSame(WorldSettings.GameType.CREATIVE, TestGame.INFO.func_76077_q());
        TestGame.INFO.func_76062_a("Save");
        // The overworld's saved tag carries INFO's name and its seed 1234.
        NBTTagCompound nbt = TestGame.world(0).func_72912_H().func_76066_a();
        assertEquals("Save", nbt.func_74779_i("LevelName"));
        assertEquals(1234L, nbt.func_74763_f("RandomSeed"));
    }

    @Test
    public void respawnIsOnTheSpawnPointOverAPlatformUnlessThereIsABed() {
        WorldServer world = TestGame.world(23);
        EntityPlayerMP player = new ServerConfigurationManager().func_72368_a(new EntityPlayerMP(world), 23, false);
        // With no bed the player lands on the configured point, x 5 + 0.5 and y 70, over an
        // obsidian platform placed at y 69.
        assertEquals(5.5, player.field_70165_t, 0.0);
        assertEquals(70.0, player.field_70163_u, 0.0);
        assertSame(Blocks.field_150343_Z, world.func_147439_a(5, 69, 5));
        // EntityPlayer.func_71056_a accepts a forced spawn where two blocks are free, so the
        // player returns at y 80.
        player.setSpawnChunk(new ChunkCoordinates(1, 80, 1), true, 23);
        assertEquals(80.0, new ServerConfigurationManager().func_72368_a(player, 23, false).field_70163_u, 0.0);
        // A bed that is gone, still recorded, is no bed.
        player.setSpawnChunk(new ChunkCoordinates(1, 80, 1), false, 23);
        // With forced false, func_71056_a gives null and the respawn falls back to y 70.
        assertEquals(70.0, new ServerConfigurationManager().func_72368_a(player, 23, false).field_70163_u, 0.0);
    }

    @Test
    public void worldSetupFollowsTheDefinition() {
        WorldServer world = TestGame.world(24);
        WorldProvider provider = world.field_73011_w;
        assertSame(WorldType.field_77138_c, provider.field_76577_b);
        // Chunk Provider HELL shows as the ChunkProviderHell inside the server chunk provider's
        // field_73246_d.
        assertTrue(((ChunkProviderServer) world.func_72863_F()).field_73246_d instanceof ChunkProviderHell);
        // World Chunk Manager SINGLE with Biome 8 gives BiomeGenBase.field_76778_j at (0, 0).
        assertSame(BiomeGenBase.field_76778_j, provider.field_76578_c.func_76935_a(0, 0));
        // Has No Sky and Is Hell World set both of these provider flags.
        assertTrue(provider.field_76576_e && provider.field_76575_d);
        // Dimension 25's Generator Options reach ChunkProviderFlat unchanged.
        assertEquals("2;7,3x1;1", ((ChunkProviderFlat) ((ChunkProviderServer) TestGame.world(25).func_72863_F()).field_73246_d).field_82700_c);
    }

    @Test
    public void lightModifierOnTheClientAndOnTheServerOnlyWithTheFlag() {
        // The client world of 24 applies Light Modifier 0.5 at field_76573_f[0]; on the server
        // only 25, which has Modify Light On Server, does.
        assertEquals(0.5F, TestGame.clientWorld(24).field_73011_w.field_76573_f[0], 1e-6F);
        assertEquals(0.0F, provider(24).field_76573_f[0], 0.0F);
        assertEquals(0.5F, provider(25).field_76573_f[0], 1e-6F);
    }

    private static WorldProvider provider(int dimension) {
        return TestGame.world(dimension).field_73011_w;
    }
}

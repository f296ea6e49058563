/*
 * Drives the mod's portals, teleport items and void teleport in a game that TestGame starts once
 * for the whole class, with dimensions 0, 1 and 2 configured. Tests shape the worlds, post the
 * game's events or call block and item methods directly, then call seconds to post world ticks so
 * delayed teleports can run. assertAt then checks where each player ended up. The last two tests
 * check that vanilla portal building and the SkyblockWorldEvents island happen only in the
 * dimensions allowed for them.
 */
package com.pelravia.dimensionalcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelravia.dimensionalcontrol.block.ModBlocks;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.block.BlockPortal;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.gen.structure.StructureStrongholdPieces;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import vazkii.botania.common.world.SkyblockWorldEvents;

@RunWith(LaunchRunner.class)
public class PortalsTest {

    @BeforeClass
    public static void start() throws Exception {
        // Portal entries are numbered from 0, and the custom portal block's metadata picks the
        // entry: 1 is the SPAWN portal and 2 the SPECIFIC one. The fourth and fifth Coords values
        // land in field_70177_z and field_70125_A. VoidTeleport lists dimensions 2 and 1, both
        // sending to 0, and does not list 0 itself.
        TestGame.start("Dimensions.json", "{\"0\": {}, \"1\": {}, \"2\": {}}",
                "Portals.json", "[{\"Block\": \"minecraft:obsidian\", \"Second Dimension\": 2, \"Clear Area\": true, \"Create Platform\": true,"
                + " \"Create Portal\": true, \"Drop Items\": true}, {\"Second Dimension\": 2, \"Type\": \"SPAWN\"},"
                + " {\"Second Dimension\": 2, \"Type\": \"SPECIFIC\", \"Coords\": [1.5, 80, 2.5, 90, 10]}]",
                "TeleportItems.json", "{\"minecraft:ender_pearl\": {\"To Dimension\": 2}, \"test:same\": {\"Type\": \"SAME\", \"Consume\": false,"
                + " \"Drop Items\": true}, \"test:dropping\": {\"Type\": \"SAME\", \"Drop Items\": true}, \"test:specific\": {\"Type\": \"SPECIFIC\", \"Coords\": [7, 70, 8, 45, 5], \"From Dimensions\": [0]},"
                + " \"test:far\": {\"To Dimension\": 4}}",
                "VoidTeleport.json", "{\"2\": 0, \"1\": 0}");
    }

    /**
     * Posts one START WorldTickEvent for the overworld per second asked for. The tests move portal
     * waits and cooldowns forward only through these posts.
     */
    private static void seconds(int seconds) {
        for (int i = 0; i < seconds; i++) {
            FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, DimensionManager.getWorld(0)));
        }
    }

    /**
     * Calls the block's entity-collision method directly with the player, then runs four seconds
     * of ticks so a waiting teleport can finish.
     */
    private static void touchAndWait(World world, int x, int y, int z, EntityPlayerMP player) {
        // A player is inside the block only where it has no collision box.
        assertNull(world.func_147439_a(x, y, z).func_149668_a(world, x, y, z));
        world.func_147439_a(x, y, z).func_149670_a(world, x, y, z, player);
        seconds(4);
    }

    /**
     * Compares the world object, the dimension id and the exact position with zero tolerance, so a
     * teleport must land on the stated numbers.
     */
    private static void assertAt(EntityPlayerMP player, World world, double x, double y, double z) {
        assertSame(world, player.field_70170_p);
        assertEquals(world.field_73011_w.field_76574_g, player.field_71093_bK);
        assertEquals(x, player.field_70165_t, 0.0);
        assertEquals(y, player.field_70163_u, 0.0);
        assertEquals(z, player.field_70161_v, 0.0);
    }

    /**
     * Each call binds the name to a fresh Item through func_148756_a, so the teleport entry keyed
     * by that name applies to it. The stack of 2 goes into the inventory before use, so a Drop
     * Items entry can take it away. The stack is returned so callers can count what was used.
     */
    private static ItemStack rightClick(String name, EntityPlayerMP player) {
        Item item = new Item();
        Item.field_150901_e.func_148756_a(0, name, item);
        ItemStack stack = new ItemStack(item, 2);
        player.field_71071_by.field_70462_a.add(stack);
        stack.func_77957_a(player.field_70170_p, player);
        return stack;
    }

    @Test
    public void portalMadeWithItsItemTakesThePlayerThereAndBack() {
        WorldServer overworld = TestGame.world(0);
        WorldServer second = TestGame.world(2);
        EntityPlayerMP player = new EntityPlayerMP(overworld);
        player.field_71071_by.field_70462_a.add(new ItemStack(Items.field_151055_y, 1));
        overworld.func_147449_b(5, 64, 5, Blocks.field_150343_Z);
        // Right-clicking the obsidian while holding field_151055_y is what builds the obsidian
        // entry's portal.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(player, PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, 5, 64, 5, 0, overworld));
        player.func_70012_b(5.5, 64, 5.5, 0, 0);
        // This stone sits next to the arrival point, so its removal shows that Clear Area ran.
        second.func_147449_b(4, 66, 6, Blocks.field_150348_b);
        touchAndWait(overworld, 5, 64, 5, player);
        assertAt(player, second, 5.5, 64, 5.5);
        // Clear Area removed the stone at 4, 66, 6.
        assertSame(Blocks.field_150350_a, second.func_147439_a(4, 66, 6));
        // Create Platform put field_150347_e below the arrival point, at y 63.
        assertSame(Blocks.field_150347_e, second.func_147439_a(4, 63, 6));
        // Create Portal built a return portal at 6, 64, 5.
        assertSame(ModBlocks.blockPortalCustom, second.func_147439_a(6, 64, 5));
        // Drop Items left the inventory empty.
        assertTrue(player.field_71071_by.field_70462_a.isEmpty());
        // Still on cooldown: the portal beside does not send the player back.
        touchAndWait(second, 6, 64, 5, player);
        assertSame(second, player.field_70170_p);
        // One more second ends the cooldown left from the first trip, so the next touch works.
        seconds(1);
        touchAndWait(second, 6, 64, 5, player);
        // The return trip lands on 5.5, 64, 5.5, the point the player left from.
        assertAt(player, overworld, 5.5, 64, 5.5);
    }

    @Test
    public void portalsPlaceThePlayerByType() {
        WorldServer overworld = TestGame.world(0);
        WorldServer second = TestGame.world(2);
        second.func_147449_b(0, 70, 0, Blocks.field_150348_b);
        // Metadata 1 selects the SPAWN entry and metadata 2 the SPECIFIC one, both leading to
        // dimension 2.
        overworld.func_147465_d(1, 64, 1, ModBlocks.blockPortalCustom, 1, 3);
        overworld.func_147465_d(2, 64, 2, ModBlocks.blockPortalCustom, 2, 3);
        EntityPlayerMP spawn = new EntityPlayerMP(overworld);
        EntityPlayerMP specific = new EntityPlayerMP(overworld);
        EntityPlayerMP loggedOut = new EntityPlayerMP(overworld);
        // These two touches start their waits without ticking. The four seconds inside the touch
        // that follows also carry out the spawn player's pending teleport.
        overworld.func_147439_a(1, 64, 1).func_149670_a(overworld, 1, 64, 1, spawn);
        overworld.func_147439_a(2, 64, 2).func_149670_a(overworld, 2, 64, 2, loggedOut);
        // The game marks a player dead when it logs out or dies while waiting.
        loggedOut.field_70128_L = true;
        touchAndWait(overworld, 2, 64, 2, specific);
        // The player marked dead keeps its world, so its pending teleport was dropped.
        assertSame(overworld, loggedOut.field_70170_p);
        // The spawn player lands one block above the stone placed at 0, 70, 0.
        assertAt(spawn, second, 0, 71, 0);
        assertAt(specific, second, 1.5, 80, 2.5);
        assertEquals(90.0F, specific.field_70177_z, 0.0F);
    }

    @Test
    public void teleportItemsMoveThePlayerByType() {
        WorldServer overworld = TestGame.world(0);
        WorldServer second = TestGame.world(2);
        second.func_147449_b(0, 70, 0, Blocks.field_150348_b);
        EntityPlayerMP player = new EntityPlayerMP(overworld);
        // The ender pearl entry sets only To Dimension 2, so one of the two items is used and the
        // player lands where the SPAWN portal puts players.
        assertEquals(1, rightClick("minecraft:ender_pearl", player).field_77994_a);
        assertAt(player, second, 0, 71, 0);
        player.func_70012_b(3, 65, 4, 0, 0);
        // Consume false keeps both items. Type SAME leaves the player at 3, 65, 4 in the
        // overworld, and Drop Items empties the inventory list.
        assertEquals(2, rightClick("test:same", player).field_77994_a);
        assertAt(player, overworld, 3, 65, 4);
        assertTrue(player.field_71071_by.field_70462_a.isEmpty());
        // The game puts the used stack back in the hand when its size changed: emptied, as the
        // rest of it was dropped with the inventory.
        assertEquals(0, rightClick("test:dropping", player).field_77994_a);
        // From Dimensions [0] allows use here in the overworld. The player goes to Coords 7, 70,
        // 8, and the fifth value, 5, lands in field_70125_A.
        rightClick("test:specific", player);
        assertAt(player, overworld, 7, 70, 8);
        assertEquals(5.0F, player.field_70125_A, 0.0F);
    }

    @Test
    public void teleportItemsStayUnusedOutsideFromDimensionsOrWithoutTheTargetWorld() {
        // Loads the overworld while the player stands in dimension 2.
        TestGame.world(0);
        EntityPlayerMP player = new EntityPlayerMP(TestGame.world(2));
        // test:specific allows only dimension 0, so from dimension 2 neither item is used.
        assertEquals(2, rightClick("test:specific", player).field_77994_a);
        // test:far targets dimension 4, which has no world here, so nothing is used and the player
        // does not move.
        assertEquals(2, rightClick("test:far", player).field_77994_a);
        assertEquals(0.0, player.field_70165_t, 0.0);
    }

    @Test
    public void targetDimensionThatIsNotLoadedIsLoaded() {
        WorldServer overworld = TestGame.world(0);
        EntityPlayerMP traveller = new EntityPlayerMP(overworld);
        EntityPlayerMP walker = new EntityPlayerMP(overworld);
        // Removes dimension 2's world so the teleport has to load it again; getWorld afterwards
        // returns the new world, which must be the player's.
        DimensionManager.setWorld(2, null);
        rightClick("minecraft:ender_pearl", traveller);
        assertSame(DimensionManager.getWorld(2), traveller.field_70170_p);
        DimensionManager.setWorld(2, null);
        // The SPAWN portal, metadata 1, also targets dimension 2, which is removed again just
        // before.
        overworld.func_147465_d(9, 64, 9, ModBlocks.blockPortalCustom, 1, 3);
        touchAndWait(overworld, 9, 64, 9, walker);
        assertSame(DimensionManager.getWorld(2), walker.field_70170_p);
    }

    @Test
    public void voidTeleportSendsPlayersOfListedDimensionsOnly() {
        WorldServer overworld = TestGame.world(0);
        overworld.func_147449_b(3, 60, -4, Blocks.field_150348_b);
        EntityPlayerMP player = new EntityPlayerMP(TestGame.world(2));
        player.func_70012_b(3.5, -5, -4.5, 0, 0);
        // The player is below the world in dimension 2 with a fall distance of 70.
        player.field_70143_R = 70.0F;
        // The posted event comes back cancelled. x 3.5 and z -4.5 become 3 and -4, rounded toward
        // zero, so the stone at 3, 60, -4 is the ground and the player lands at y 61 with its fall
        // distance cleared.
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(player, DamageSource.field_76380_i, 4.0F)));
        assertAt(player, overworld, 3, 61, -4);
        assertEquals(0.0F, player.field_70143_R, 0.0F);
        // The game does not spawn a player who leaves the End in the new world.
        EntityPlayerMP fromEnd = new EntityPlayerMP(TestGame.world(1));
        fromEnd.func_70012_b(3.5, -5, -4.5, 0, 0);
        MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(fromEnd, DamageSource.field_76380_i, 4.0F));
        // A player leaving dimension 1 ends up in the overworld's field_73010_i player list.
        assertTrue(overworld.field_73010_i.contains(fromEnd));
        // The player is now in the overworld, which VoidTeleport does not list, so the event is
        // not cancelled and the player stays at y -5.
        player.func_70012_b(3.5, -5, -4.5, 0, 0);
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(player, DamageSource.field_76380_i, 4.0F)));
        assertEquals(-5.0, player.field_70163_u, 0.0);
    }

    @Test
    public void vanillaPortalsAreMadeOnlyInTheirHomes() {
        WorldServer overworld = TestGame.world(0);
        WorldServer end = TestGame.world(1);
        WorldServer second = TestGame.world(2);
        // Each of the three vanilla builders runs in dimension 2 and in its home world, and only
        // the home world gets blocks.
        assertFalse(new BlockPortal().func_150000_e(second, 0, 64, 0));
        assertTrue(new BlockPortal().func_150000_e(overworld, 0, 64, 0));
        new EntityDragon(second).func_70975_a(0, 0);
        new EntityDragon(end).func_70975_a(0, 0);
        assertSame(Blocks.field_150350_a, second.func_147439_a(0, 64, 0));
        assertSame(Blocks.field_150357_h, end.func_147439_a(0, 64, 0));
        new StructureStrongholdPieces.PortalRoom().func_74875_a(second, null, null);
        new StructureStrongholdPieces.PortalRoom().func_74875_a(overworld, null, null);
        assertSame(Blocks.field_150350_a, second.func_147439_a(0, 40, 0));
        assertSame(Blocks.field_150378_br, overworld.func_147439_a(0, 40, 0));
    }

    @Test
    public void gardenOfGlassIslandIsMadeInConfiguredDimensionsAndTheOverworld() {
        // Dimension -1 is not in Dimensions.json, so it gets no island. Dimension 2 is configured
        // and 0 is the overworld, so both get field_150349_c at 0, 63, 0.
        for (int dimension : new int[] { 0, 2, -1 }) {
            WorldServer world = TestGame.world(dimension);
            new SkyblockWorldEvents().onPlayerUpdate(new LivingEvent.LivingUpdateEvent(new EntityPlayerMP(world)));
            assertEquals(dimension != -1, world.func_147439_a(0, 63, 0) == Blocks.field_150349_c);
        }
    }
}

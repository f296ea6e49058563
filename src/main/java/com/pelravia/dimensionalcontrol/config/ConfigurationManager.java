package com.pelravia.dimensionalcontrol.config;

import com.pelravia.dimensionalcontrol.DimensionalControl;
import com.pelravia.dimensionalcontrol.block.ModBlocks;
import com.pelravia.dimensionalcontrol.config.PortalDefinition.PortalType;
import com.pelravia.dimensionalcontrol.util.ChunkProviderExtraData;
import com.pelravia.dimensionalcontrol.util.PortalTeleporter;
import com.pelravia.dimensionalcontrol.util.WorldProviderType;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.MapGenBase;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.event.terraingen.InitMapGenEvent;

/**
 * Holds what the JSON files in the mod's config folder define: dimensions, portals, teleport items
 * and void teleports. A missing file defines nothing; a file that does not parse is logged and
 * skipped.
 */
public class ConfigurationManager {

    /**
     * Set in preInit; every other class reads this one instance.
     */
    public static ConfigurationManager instance;

    private final Map<Integer, DimensionDefinition> dimensions = new HashMap<Integer, DimensionDefinition>();
    /**
     * Never null. The order matters: a portal's index is its ID.
     */
    private final PortalDefinition[] portals;
    private final Map<String, TeleportItemDefinition> teleportItems = new HashMap<String, TeleportItemDefinition>();
    /**
     * Source dimension ID to target dimension ID.
     */
    private final Map<Integer, Integer> voidTeleports = new HashMap<Integer, Integer>();
    /**
     * Portal block, then activation item name, to the portal ID (its index in Portals.json, as
     * kept in the portal block's metadata).
     */
    public final Map<Block, Map<String, Integer>> blockToItemToPortalIDMap = new HashMap<Block, Map<String, Integer>>();
    /**
     * The map generators that chunk providers made, with their kind, until a provider's extra
     * data takes its own.
     */
    private final Map<MapGenBase, InitMapGenEvent.EventType> mapGens = new WeakHashMap<MapGenBase, InitMapGenEvent.EventType>();
    /**
     * These keys are held strongly; entries stay until removeChunkProviderData.
     */
    private final Map<IChunkProvider, ChunkProviderExtraData> chunkProviderData = new HashMap<IChunkProvider, ChunkProviderExtraData>();
    // The same data by world, for the hooks and the event handler: in the game the world's own
    // chunk provider wraps the generator.
    private final Map<World, ChunkProviderExtraData> worldChunkProviderData = new WeakHashMap<World, ChunkProviderExtraData>();
    /**
     * Seconds left before a player may use a portal again.
     */
    private final Map<UUID, Integer> portalCooldowns = new HashMap<UUID, Integer>();
    /**
     * Players who touched a portal: seconds left before the teleport, and the portal ID.
     */
    private final Map<EntityPlayerMP, int[]> portalTimers = new HashMap<EntityPlayerMP, int[]>();

    public ConfigurationManager(File folder) {
        // Keys are dimension IDs written as strings. A key that is not a number fails the whole
        // file, which load reports and skips.
        Map<Integer, DimensionDefinition> dimensionFile = load(folder, "Dimensions.json", new TypeToken<Map<Integer, DimensionDefinition>>() {}.getType());
        if (dimensionFile != null) {
            this.dimensions.putAll(dimensionFile);
        }
        PortalDefinition[] portalFile = load(folder, "Portals.json", PortalDefinition[].class);
        this.portals = portalFile != null ? portalFile : new PortalDefinition[0];
        Map<String, TeleportItemDefinition> itemFile = load(folder, "TeleportItems.json", new TypeToken<Map<String, TeleportItemDefinition>>() {}.getType());
        if (itemFile != null) {
            this.teleportItems.putAll(itemFile);
        }
        Map<Integer, Integer> voidFile = load(folder, "VoidTeleport.json", new TypeToken<Map<Integer, Integer>>() {}.getType());
        if (voidFile != null) {
            this.voidTeleports.putAll(voidFile);
        }
    }

    private static <T> T load(File folder, String name, Type type) {
        File file = new File(folder, name);
        if (!file.isFile()) {
            return null;
        }
        try {
            // The reader is closed in finally even when parsing throws.
            Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                // Gson returns null for an empty file, which callers treat like a missing file.
                return new Gson().fromJson(reader, type);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // DimensionalControl.instance must already be set for this logging.
            DimensionalControl.instance.getLog().error("Could not read " + name + ": " + e);
        } catch (JsonParseException | NumberFormatException e) {
            DimensionalControl.instance.getLog().error("Could not parse " + name + ": " + e.getMessage());
        }
        return null;
    }

    /**
     * Maps each portal's block to its activation item and ID, once every mod has registered its
     * blocks: the registry answers air for a name it does not know yet.
     */
    public void registerPortalBlocks() {
        // Only the first 16 portals get blocks, because block metadata can hold only IDs 0 to 15.
        for (int id = 0; id < this.portals.length && id < 16; id++) {
            Block block = this.portals[id].getPortalBlock();
            // Several portals may share a block and are told apart by activation item. If a block
            // and item repeat, the later ID wins.
            if (!this.blockToItemToPortalIDMap.containsKey(block)) {
                this.blockToItemToPortalIDMap.put(block, new HashMap<String, Integer>());
            }
            this.blockToItemToPortalIDMap.get(block).put(this.portals[id].getPortalActivationItem(), id);
        }
    }

    /**
     * Registers each configured dimension that Forge does not know yet, with the provider class of
     * its "World Provider" (SURFACE when unset).
     */
    public void registerDimensions() {
        for (Map.Entry<Integer, DimensionDefinition> entry : this.dimensions.entrySet()) {
            int id = entry.getKey();
            // An ID Forge already knows keeps its existing provider.
            if (!DimensionManager.isDimensionRegistered(id)) {
                WorldProviderType type = entry.getValue().getWorldProvider();
                DimensionManager.registerProviderType(id, (type != null ? type : WorldProviderType.SURFACE).getProviderClass(), entry.getValue().keepLoaded());
                // Each dimension is registered with its own ID as its provider type.
                DimensionManager.registerDimension(id, id);
            }
        }
    }

    public DimensionDefinition getDimensionDefinition(int dimensionId) {
        return this.dimensions.get(dimensionId);
    }

    public TeleportItemDefinition getTeleportItemDefinition(String itemName) {
        return this.teleportItems.get(itemName);
    }

    public void addMapGen(MapGenBase mapGen, InitMapGenEvent.EventType type) {
        this.mapGens.put(mapGen, type);
    }

    /**
     * Makes a provider's extra data, once, from the map generators recorded for it.
     */
    public void initChunkProviderData(IChunkProvider chunkProvider, World world, DimensionDefinition definition) {
        if (!this.chunkProviderData.containsKey(chunkProvider)) {
            this.chunkProviderData.put(chunkProvider, new ChunkProviderExtraData(chunkProvider, world, definition, this.mapGens));
            // A second call for the same provider changes nothing, including the world mapping.
            this.worldChunkProviderData.put(world, this.chunkProviderData.get(chunkProvider));
        }
    }

    public ChunkProviderExtraData getChunkProviderData(World world) {
        return this.worldChunkProviderData.get(world);
    }

    /**
     * Forgets an unloaded world's extra data, which holds the world and would keep it in memory.
     */
    public void removeChunkProviderData(World world) {
        // Removing the world's data by value also drops the provider's entry. For a world with no
        // data, nothing is removed.
        this.chunkProviderData.values().remove(this.worldChunkProviderData.remove(world));
    }

    /**
     * Sends a player who fell out of a dimension listed in VoidTeleport.json onto the top block at
     * the same x and z of the listed dimension, which is loaded if need be; false when not listed
     * or that dimension does not exist.
     */
    public boolean voidTeleport(EntityPlayerMP player, World world, int x, int y, int z) {
        // Looked up by the ID of the dimension the player fell out of.
        Integer dimension = this.voidTeleports.get(world.field_73011_w.field_76574_g);
        WorldServer target = dimension != null ? MinecraftServer.func_71276_C().func_71218_a(dimension) : null;
        if (target == null) {
            return false;
        }
        // The arrival height comes from the target's func_72825_h at the same x and z.
        new PortalTeleporter(target).teleport(player, target, x, target.func_72825_h(x, z), z);
        return true;
    }

    /**
     * This replaces any cooldown still running.
     */
    public void putPlayerOnCooldown(UUID uuid, int seconds) {
        this.portalCooldowns.put(uuid, seconds);
    }

    /**
     * Each call takes one off, and an entry at 1 is removed, so a cooldown of 5 blocks the next 5
     * calls.
     */
    public void tickPortalCooldowns() {
        Iterator<Map.Entry<UUID, Integer>> iterator = this.portalCooldowns.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            if (entry.getValue() > 1) {
                entry.setValue(entry.getValue() - 1);
            } else {
                iterator.remove();
            }
        }
    }

    /**
     * A player touching a portal is teleported after 4 seconds, as vanilla's nether portal waits,
     * unless on cooldown or already waiting.
     */
    public void startPortalTimer(EntityPlayerMP player, int portalID) {
        // An ID past the end of the list is ignored.
        if (portalID < this.portals.length && !this.portalCooldowns.containsKey(player.func_110124_au()) && !this.portalTimers.containsKey(player)) {
            this.portalTimers.put(player, new int[] { 4, portalID });
        }
    }

    public void deincrementPortalTimers() {
        Iterator<Map.Entry<EntityPlayerMP, int[]>> iterator = this.portalTimers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<EntityPlayerMP, int[]> entry = iterator.next();
            // The count drops before the test, so a timer set to 4 fires on the fourth call. The
            // entry is removed even when portalTeleport returns early.
            if (--entry.getValue()[0] <= 0) {
                iterator.remove();
                this.portalTeleport(entry.getKey(), entry.getValue()[1]);
            }
        }
    }

    /**
     * Sends the player to the portal's other dimension at the place its type gives, prepares the
     * arrival as the portal asks, then puts the player on cooldown.
     */
    private void portalTeleport(EntityPlayerMP player, int portalID) {
        PortalDefinition portal = this.portals[portalID];
        // The player goes from the first dimension to the second, and from anywhere else to the
        // first.
        int dimension = player.field_70170_p.field_73011_w.field_76574_g == portal.getFirstDimension() ? portal.getSecondDimension() : portal.getFirstDimension();
        WorldServer world = MinecraftServer.func_71276_C().func_71218_a(dimension);
        float[] coords = portal.getCoords();
        // A player who logged out or died while waiting is dead: the game would revive it there.
        if (world == null || !player.func_70089_S() || (portal.getPortalType() == PortalType.SPECIFIC && (coords == null || coords.length < 3))) {
            return;
        }
        double x = player.field_70165_t;
        double y = player.field_70163_u;
        double z = player.field_70161_v;
        float yaw = player.field_70177_z;
        float pitch = player.field_70125_A;
        if (portal.getPortalType() == PortalType.SPAWN) {
            // Y as the teleport items take it.
            ChunkCoordinates spawn = world.func_72861_E();
            DimensionDefinition definition = this.getDimensionDefinition(dimension);
            x = spawn.field_71574_a;
            // The spawn's own y is used only when the target's definition generates a spawn point;
            // otherwise the top block at the spawn's x and z.
            y = definition != null && definition.generateSpawnPoint() ? spawn.field_71572_b : world.func_72825_h(spawn.field_71574_a, spawn.field_71573_c);
            z = spawn.field_71573_c;
        } else if (portal.getPortalType() == PortalType.SPECIFIC) {
            x = coords[0];
            y = coords[1];
            z = coords[2];
            // Yaw and pitch are taken only when there are five or more entries; with three or
            // four, the player keeps its own.
            if (coords.length > 4) {
                yaw = coords[3];
                pitch = coords[4];
            }
        }
        if (portal.dropItems()) {
            player.field_71071_by.func_70436_m();
        }
        // Flooring sends x -0.5 to block -1, where a cast would give 0.
        int blockX = (int) Math.floor(x);
        int blockY = (int) Math.floor(y);
        int blockZ = (int) Math.floor(z);
        // The cleared area is 3 by 3 and 3 high from the arrival's feet; the platform is 3 by 3
        // under it.
        for (int i = -1; i < 2; i++) {
            for (int k = -1; k < 2; k++) {
                // With the clearArea check in the loop condition, nothing is cleared when it is
                // false.
                for (int j = 0; j < 3 && portal.clearArea(); j++) {
                    world.func_147449_b(blockX + i, blockY + j, blockZ + k, Blocks.field_150350_a);
                }
                if (portal.createPlatform()) {
                    // The platform is laid even when the area is not cleared.
                    world.func_147449_b(blockX + i, blockY - 1, blockZ + k, portal.getPlatformBlock());
                }
            }
        }
        if (portal.createPortal()) {
            // The portal is placed one block east of the arrival. Its metadata is the same portal
            // ID, so it leads back through this portal.
            world.func_147465_d(blockX + 1, blockY, blockZ, ModBlocks.blockPortalCustom, portalID, 3);
        }
        new PortalTeleporter(world).teleport(player, world, x, y, z, yaw, pitch);
        // Touching the arrival portal starts no timer until these 5 seconds run out.
        this.putPlayerOnCooldown(player.func_110124_au(), 5);
    }
}

package com.pelravia.dimensionalcontrol.config;

import com.pelravia.dimensionalcontrol.DimensionalControl;
import com.pelravia.dimensionalcontrol.util.ChunkProviderExtraData;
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
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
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

    public static ConfigurationManager instance;

    private final Map<Integer, DimensionDefinition> dimensions = new HashMap<Integer, DimensionDefinition>();
    private final PortalDefinition[] portals;
    private final Map<String, TeleportItemDefinition> teleportItems = new HashMap<String, TeleportItemDefinition>();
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
    private final Map<IChunkProvider, ChunkProviderExtraData> chunkProviderData = new HashMap<IChunkProvider, ChunkProviderExtraData>();

    public ConfigurationManager(File folder) {
        Map<Integer, DimensionDefinition> dimensionFile = load(folder, "Dimensions.json", new TypeToken<Map<Integer, DimensionDefinition>>() {}.getType());
        if (dimensionFile != null) {
            this.dimensions.putAll(dimensionFile);
        }
        PortalDefinition[] portalFile = load(folder, "Portals.json", PortalDefinition[].class);
        this.portals = portalFile != null ? portalFile : new PortalDefinition[0];
        for (int id = 0; id < this.portals.length && id < 16; id++) {
            Block block = this.portals[id].getPortalBlock();
            if (!this.blockToItemToPortalIDMap.containsKey(block)) {
                this.blockToItemToPortalIDMap.put(block, new HashMap<String, Integer>());
            }
            this.blockToItemToPortalIDMap.get(block).put(this.portals[id].getPortalActivationItem(), id);
        }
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
            Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                return new Gson().fromJson(reader, type);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            DimensionalControl.instance.getLog().error("Could not read " + name + ": " + e);
        } catch (JsonParseException e) {
            DimensionalControl.instance.getLog().error("Could not parse " + name + ": " + e.getMessage());
        }
        return null;
    }

    /**
     * Registers each configured dimension that Forge does not know yet, with the provider class of
     * its "World Provider" (SURFACE when unset).
     */
    public void registerDimensions() {
        for (Map.Entry<Integer, DimensionDefinition> entry : this.dimensions.entrySet()) {
            int id = entry.getKey();
            if (!DimensionManager.isDimensionRegistered(id)) {
                WorldProviderType type = entry.getValue().getWorldProvider();
                DimensionManager.registerProviderType(id, (type != null ? type : WorldProviderType.SURFACE).getProviderClass(), entry.getValue().keepLoaded());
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

    public ChunkProviderExtraData getChunkProviderData(IChunkProvider chunkProvider) {
        return this.chunkProviderData.get(chunkProvider);
    }

    /**
     * Makes a provider's extra data, once, from the map generators recorded for it.
     */
    public void initChunkProviderData(IChunkProvider chunkProvider, World world, DimensionDefinition definition) {
        if (!this.chunkProviderData.containsKey(chunkProvider)) {
            this.chunkProviderData.put(chunkProvider, new ChunkProviderExtraData(chunkProvider, world, definition, this.mapGens));
        }
    }

    public boolean voidTeleport(EntityPlayerMP player, World world, int x, int y, int z) {
        return false;
    }

    public void putPlayerOnCooldown(UUID uuid, int seconds) {
    }

    public void tickPortalCooldowns() {
    }

    public void deincrementPortalTimers() {
    }
}

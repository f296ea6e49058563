package com.pelravia.dimensionalcontrol.util;

import com.pelravia.dimensionalcontrol.config.DimensionDefinition;
import com.pelravia.dimensionalcontrol.mapgen.MapGenDisabled;
import com.pelravia.dimensionalcontrol.mapgen.MapGenMineshaftDisabled;
import com.pelravia.dimensionalcontrol.mapgen.MapGenNetherBridgeDisabled;
import com.pelravia.dimensionalcontrol.mapgen.MapGenScatteredFeatureDisabled;
import com.pelravia.dimensionalcontrol.mapgen.MapGenStrongholdDisabled;
import com.pelravia.dimensionalcontrol.mapgen.MapGenVillageDisabled;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.MapGenBase;
import net.minecraft.world.gen.MapGenCaves;
import net.minecraft.world.gen.MapGenCavesHell;
import net.minecraft.world.gen.MapGenRavine;
import net.minecraft.world.gen.structure.MapGenMineshaft;
import net.minecraft.world.gen.structure.MapGenNetherBridge;
import net.minecraft.world.gen.structure.MapGenScatteredFeature;
import net.minecraft.world.gen.structure.MapGenStronghold;
import net.minecraft.world.gen.structure.MapGenStructure;
import net.minecraft.world.gen.structure.MapGenVillage;
import net.minecraftforge.event.terraingen.InitMapGenEvent.EventType;
import net.minecraftforge.event.terraingen.PopulateChunkEvent;

/**
 * What the mod adds to one chunk provider: each of its own map generators whose "Generate …"
 * setting is false is swapped for a disabled one, and for each setting that is true where the
 * provider has no generator of that kind, a vanilla one is kept here and run alongside.
 */
public class ChunkProviderExtraData {

    private final IChunkProvider chunkProvider;
    private final World world;
    private final boolean spawnNetherCreatures;
    /**
     * Only vanilla generators made for kinds the provider lacks. The provider's own generators are
     * never in this list.
     */
    private final List<MapGenBase> mapGens = new ArrayList<MapGenBase>();

    /**
     * Takes out of recorded the generators that the provider holds in its fields.
     */
    public ChunkProviderExtraData(IChunkProvider chunkProvider, World world, DimensionDefinition definition, Map<MapGenBase, EventType> recorded) {
        this.chunkProvider = chunkProvider;
        this.world = world;
        this.spawnNetherCreatures = definition.spawnNetherCreatures();
        // Kinds the provider already has, whether they get switched off or not.
        Set<EventType> ownTypes = EnumSet.noneOf(EventType.class);
        try {
            // Walks up to Object so fields declared in the provider's superclasses are found too.
            for (Class<?> type = chunkProvider.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    // Needed for private fields; without it field.get throws
                    // IllegalAccessException.
                    field.setAccessible(true);
                    Object value = field.get(chunkProvider);
                    // Removing claims the generator, so recorded keeps only those this provider
                    // does not hold.
                    EventType kind = value instanceof MapGenBase ? recorded.remove(value) : null;
                    if (kind != null) {
                        ownTypes.add(kind);
                        // An unset (null) setting leaves the provider's generator in place; only
                        // an explicit false swaps it.
                        if (Boolean.FALSE.equals(setting(definition, kind))) {
                            field.set(chunkProvider, create(definition, kind, false));
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // A kind is added only when the provider has none and its setting is true. An unset
        // setting adds nothing.
        for (EventType kind : EventType.values()) {
            if (!ownTypes.contains(kind) && Boolean.TRUE.equals(setting(definition, kind))) {
                this.mapGens.add(create(definition, kind, true));
            }
        }
    }

    /**
     * Null for kinds that have no setting.
     */
    private static Boolean setting(DimensionDefinition definition, EventType kind) {
        switch (kind) {
        case CAVE:
            return definition.generateCaves();
        case RAVINE:
            return definition.generateRavines();
        case NETHER_CAVE:
            return definition.generateNetherCaves();
        case MINESHAFT:
            return definition.generateMineshafts();
        case STRONGHOLD:
            return definition.generateStrongholds();
        case VILLAGE:
            return definition.generateVillages();
        case SCATTERED_FEATURE:
            return definition.generateScatteredFeatures();
        case NETHER_BRIDGE:
            return definition.generateFortresses();
        default:
            return null;
        }
    }

    /**
     * The vanilla generator of a kind that has a setting, or the disabled one.
     */
    private static MapGenBase create(DimensionDefinition definition, EventType kind, boolean enabled) {
        // Callers reach this only when setting gave TRUE or FALSE, so kinds without a setting
        // never get here.
        switch (kind) {
        case CAVE:
            return enabled ? new MapGenCaves() : new MapGenDisabled();
        case RAVINE:
            return enabled ? new MapGenRavine() : new MapGenDisabled();
        case NETHER_CAVE:
            return enabled ? new MapGenCavesHell() : new MapGenDisabled();
        case MINESHAFT:
            return enabled ? new MapGenMineshaft() : new MapGenMineshaftDisabled();
        case STRONGHOLD:
            return enabled ? new MapGenStronghold() : new MapGenStrongholdDisabled();
        case SCATTERED_FEATURE:
            return enabled ? new MapGenScatteredFeature() : new MapGenScatteredFeatureDisabled();
        case NETHER_BRIDGE:
            return enabled ? new MapGenNetherBridge() : new MapGenNetherBridgeDisabled();
        // Only VILLAGE is left at this point, since every other kind with a setting has its own
        // case.
        default: // VILLAGE
            if (!enabled) {
                return new MapGenVillageDisabled();
            }
            MapGenVillage village = new MapGenVillage();
            // Each village value is overridden only when set; unset ones keep the game's defaults.
            if (definition.getVillageSize() != null) {
                village.field_75054_f = definition.getVillageSize();
            }
            if (definition.getVillageDistanceMax() != null) {
                village.field_82665_g = definition.getVillageDistanceMax();
            }
            if (definition.getVillageDistanceMin() != null) {
                village.field_82666_h = definition.getVillageDistanceMin();
            }
            // The game picks a start within each square with nextInt(max - min), so the maximum
            // stays above the minimum, as the game's own parsing keeps it.
            village.field_82665_g = Math.max(village.field_82665_g, village.field_82666_h + 1);
            return village;
        }
    }

    public void onProvideChunk(int chunkX, int chunkZ, Block[] blocks) {
        // Generators other than caves, ravines and nether caves run whatever the array length.
        for (MapGenBase mapGen : this.mapGens) {
            // The game's caves and ravines index a chunk 256 high, its nether caves 128 high.
            if (mapGen instanceof MapGenCavesHell ? blocks.length == 32768 : !(mapGen instanceof MapGenCaves || mapGen instanceof MapGenRavine) || blocks.length == 65536) {
                mapGen.func_151539_a(this.chunkProvider, this.world, chunkX, chunkZ, blocks);
            }
        }
    }

    public void populateChunkPre(PopulateChunkEvent.Pre event) {
        for (MapGenBase mapGen : this.mapGens) {
            // Only structures act here; caves and ravines did their work in onProvideChunk.
            if (mapGen instanceof MapGenStructure) {
                ((MapGenStructure) mapGen).func_75051_a(event.world, event.rand, event.chunkX, event.chunkZ);
            }
        }
    }

    public void recreateStructures(int chunkX, int chunkZ) {
        for (MapGenBase mapGen : this.mapGens) {
            if (mapGen instanceof MapGenStructure) {
                // Null in place of a block array, as no chunk's blocks are being built here.
                mapGen.func_151539_a(this.chunkProvider, this.world, chunkX, chunkZ, null);
            }
        }
    }

    /**
     * The nearest structure of that name among the ones kept here; null when none has that name.
     */
    public ChunkPosition getClosestStructure(String name, int x, int y, int z) {
        // The first structure generator with a matching func_143025_a name answers.
        for (MapGenBase mapGen : this.mapGens) {
            if (mapGen instanceof MapGenStructure && ((MapGenStructure) mapGen).func_143025_a().equals(name)) {
                return ((MapGenStructure) mapGen).func_151545_a(this.world, x, y, z);
            }
        }
        return null;
    }

    /**
     * A monster at a kept fortress gets the fortress's spawns (with "Spawn Nether Creatures Near
     * Fortresses"), in a kept witch hut the scattered feature's; else the list is unchanged.
     */
    public List getPossibleCreatures(List creatures, EnumCreatureType type, int x, int y, int z) {
        // Other creature types always get the list passed in.
        if (type == EnumCreatureType.monster) {
            for (MapGenBase mapGen : this.mapGens) {
                // Checked per generator in list order, so the first one that holds the point
                // decides.
                if (this.spawnNetherCreatures && mapGen instanceof MapGenNetherBridge && ((MapGenNetherBridge) mapGen).func_75048_a(x, y, z)) {
                    return ((MapGenNetherBridge) mapGen).func_75059_a();
                }
                if (mapGen instanceof MapGenScatteredFeature && ((MapGenScatteredFeature) mapGen).func_143030_a(x, y, z)) {
                    return ((MapGenScatteredFeature) mapGen).func_82667_a();
                }
            }
        }
        // Also reached when no kept generator holds the point.
        return creatures;
    }
}

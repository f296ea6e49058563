package com.pelravia.dimensionalcontrol.core;

import com.pelravia.dimensionalcontrol.config.ConfigurationManager;
import com.pelravia.dimensionalcontrol.config.DimensionDefinition;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.Vec3;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.common.DimensionManager;

/**
 * The static hooks that the class-transformer modules call. A hook that returns an object returns
 * null for "no setting: let the original code run".
 */
public class Hooks {

    private static DimensionDefinition definition(int dimensionId) {
        return ConfigurationManager.instance != null ? ConfigurationManager.instance.getDimensionDefinition(dimensionId) : null;
    }

    private static DimensionDefinition definition(WorldProvider provider) {
        return definition(provider.field_76574_g);
    }

    /**
     * Vanilla's day-light factor for a celestial angle, 0 at midnight to 1 at noon.
     */
    private static float daylight(float celestialAngle) {
        return Math.max(0.0F, Math.min(1.0F, (float) Math.cos(celestialAngle * Math.PI * 2.0D) * 2.0F + 0.5F));
    }

    // World provider answers

    public static WorldProvider getProviderForDimension(int dimensionId) {
        DimensionDefinition definition = definition(dimensionId);
        if (definition == null || definition.getWorldProvider() == null) {
            return DimensionManager.createProviderFor(dimensionId);
        }
        try {
            WorldProvider provider = definition.getWorldProvider().getProviderClass().newInstance();
            provider.field_76574_g = dimensionId;
            return provider;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not create the provider of dimension " + dimensionId, e);
        }
    }

    public static String getDimensionName(WorldProvider provider) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.getDimensionName() : null;
    }

    public static Boolean isSurfaceWorld(WorldProvider provider) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.isSurfaceWorld() : null;
    }

    public static Boolean isSkyColored(WorldProvider provider) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.isSkyColored() : null;
    }

    public static Boolean isDaytime(WorldProvider provider) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.isDaytime() : null;
    }

    public static Boolean getWorldHasVoidParticles(WorldProvider provider) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.hasVoidFog() : null;
    }

    public static Double getVoidFogYFactor(WorldProvider provider) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.getVoidFogYFactor() : null;
    }

    public static Boolean doesXZShowFog(WorldProvider provider, int x, int z) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.doesXZShowFog() : null;
    }

    public static Double getMovementFactor(WorldProvider provider) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.getMovementFactor() : null;
    }

    public static Boolean shouldMapSpin(WorldProvider provider, String entity, double x, double y, double z) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.shouldMapSpin() : null;
    }

    public static Float getCloudHeight(WorldProvider provider) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.getCloudHeight() : null;
    }

    public static Float getStarBrightness(WorldProvider provider, float partialTicks) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.getStarBrightness() : null;
    }

    public static Integer getMoonPhase(WorldProvider provider, long worldTime) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.getStaticMoonPhase() : null;
    }

    public static Integer getRespawnDimension(WorldProvider provider, EntityPlayerMP player) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.getRespawnDimension() : null;
    }

    public static ChunkCoordinates getEntrancePortalLocation(WorldProvider provider) {
        DimensionDefinition definition = definition(provider);
        if (definition == null || definition.getEntrancePortalLocation() == null) {
            return null;
        }
        int[] coords = definition.getEntrancePortalLocation();
        return new ChunkCoordinates(coords[0], coords[1], coords[2]);
    }

    /**
     * "Static Spawn Point" puts every spawn exactly on the world's spawn point.
     */
    public static ChunkCoordinates getRandomizedSpawnPoint(WorldProvider provider) {
        DimensionDefinition definition = definition(provider);
        return definition != null && definition.staticSpawnPoint() ? provider.field_76579_a.func_72861_E() : null;
    }

    /**
     * "Fog Colors" (vanilla's base colour when only "Disable Fog Coloring" is set), tinted by the
     * time of day unless "Static Fog Coloring" or "Disable Fog Coloring" is set.
     */
    public static Vec3 getFogColor(WorldProvider provider, float celestialAngle, float partialTicks) {
        DimensionDefinition definition = definition(provider);
        if (definition == null || (definition.getFogColors() == null && !definition.disableFogColor())) {
            return null;
        }
        float[] colors = definition.getFogColors() != null ? definition.getFogColors() : new float[] { 0.7529412F, 0.84705883F, 1.0F };
        if (definition.staticFogColoring() || definition.disableFogColor()) {
            return Vec3.func_72443_a(colors[0], colors[1], colors[2]);
        }
        float light = daylight(celestialAngle);
        return Vec3.func_72443_a(colors[0] * (light * 0.94F + 0.06F), colors[1] * (light * 0.94F + 0.06F), colors[2] * (light * 0.91F + 0.09F));
    }

    /**
     * "Sky Color" as an RGB int, darkened by the time of day as vanilla darkens its own.
     */
    public static Vec3 getSkyColor(WorldProvider provider, Entity cameraEntity, float partialTicks) {
        DimensionDefinition definition = definition(provider);
        if (definition == null || definition.getSkyColor() == null) {
            return null;
        }
        int color = definition.getSkyColor();
        float light = daylight(provider.field_76579_a.func_72826_c(partialTicks));
        return Vec3.func_72443_a((color >> 16 & 255) / 255.0F * light, (color >> 8 & 255) / 255.0F * light, (color & 255) / 255.0F * light);
    }

    // World provider rules, world info and respawn

    // Chunk providers and structures

    public static void provideChunkPre(IChunkProvider chunkProvider, World world) {
    }

    public static void onProvideChunk(World world, int chunkX, int chunkZ, Block[] blocks) {
    }

    public static void recreateStructures(World world, int chunkX, int chunkZ) {
    }

    public static ChunkPosition func_147416_a(World world, String name, int x, int y, int z) {
        return null;
    }

    public static List getPossibleCreatures(List creatures, World world, EnumCreatureType type, int x, int y, int z) {
        return creatures;
    }

    // Biome layers

    // Portals

    /**
     * The island is made in any dimension that has a definition.
     */
    public static boolean allowGardenOfGlassInDimension(World world) {
        return definition(world.field_73011_w) != null;
    }
}

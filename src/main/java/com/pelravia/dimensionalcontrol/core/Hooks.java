/*
 * Answers the game's world, chunk and biome-layer code from each dimension's definition, as static
 * hooks that the class-transformer modules call. Almost every hook finds the definition from a
 * dimension ID, a world provider or a biome layer, and keeps the game's own behaviour when none
 * exists. State passes between calls in two places. getProviderForDimension records in
 * providerDimensions the ID that registerWorld later restores. onWorldChunkManagerPre sets a
 * per-thread world, onGenLayerCreated tags each layer built while it is set, and
 * onWorldChunkManagerCreated clears it; the layer hooks then read those tags.
 */
package com.pelravia.dimensionalcontrol.core;

import com.pelravia.dimensionalcontrol.config.ConfigurationManager;
import com.pelravia.dimensionalcontrol.config.DimensionDefinition;
import com.pelravia.dimensionalcontrol.util.ChunkProviderExtraData;
import com.pelravia.dimensionalcontrol.util.WorldChunkManagerType;
import com.pelravia.dimensionalcontrol.util.WorldInfoCustom;
import com.pelravia.dimensionalcontrol.world.worldchunkmanager.WorldChunkManagerNoisy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.Vec3;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.biome.WorldChunkManager;
import net.minecraft.world.biome.WorldChunkManagerHell;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderEnd;
import net.minecraft.world.gen.ChunkProviderFlat;
import net.minecraft.world.gen.ChunkProviderGenerate;
import net.minecraft.world.gen.ChunkProviderHell;
import net.minecraft.world.gen.layer.GenLayer;
import net.minecraft.world.gen.layer.GenLayerAddMushroomIsland;
import net.minecraft.world.gen.layer.GenLayerBiome;
import net.minecraft.world.gen.layer.GenLayerBiomeEdge;
import net.minecraft.world.gen.layer.GenLayerDeepOcean;
import net.minecraft.world.gen.layer.GenLayerHills;
import net.minecraft.world.gen.layer.GenLayerIsland;
import net.minecraft.world.gen.layer.GenLayerRareBiome;
import net.minecraft.world.gen.layer.GenLayerRiverMix;
import net.minecraft.world.gen.layer.GenLayerShore;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.BiomeManager;
import net.minecraftforge.common.DimensionManager;

/**
 * The static hooks that the class-transformer modules call. A hook that returns an object returns
 * null for "no setting: let the original code run".
 */
public class Hooks {

    // The dimension each provider was made for, until registerWorld: the game's Nether and End
    // providers set their own dimension there.
    private static final Map<WorldProvider, Integer> providerDimensions = Collections.synchronizedMap(new WeakHashMap<WorldProvider, Integer>());

    /**
     * Null both before a ConfigurationManager exists and when the manager has no definition for
     * the ID. The other hooks rely on this: a non-null definition also means
     * ConfigurationManager.instance is set.
     */
    private static DimensionDefinition definition(int dimensionId) {
        return ConfigurationManager.instance != null ? ConfigurationManager.instance.getDimensionDefinition(dimensionId) : null;
    }

    /**
     * Reads the provider's dimension field as it is now. For a provider made by
     * getProviderForDimension, registerWorld restores that field before looking anything up.
     */
    private static DimensionDefinition definition(WorldProvider provider) {
        return definition(provider.field_76574_g);
    }

    /**
     * Vanilla's day-light factor for a celestial angle, 0 at midnight to 1 at noon.
     */
    private static float daylight(float celestialAngle) {
        // Worked values: angle 0 gives cos 1, so 2.5, clamped to 1. Angle 0.25 gives cos 0, so
        // 0.5. Angle 0.5 gives cos -1, so -1.5, clamped to 0.
        return Math.max(0.0F, Math.min(1.0F, (float) Math.cos(celestialAngle * Math.PI * 2.0D) * 2.0F + 0.5F));
    }

    // World provider answers

    public static WorldProvider getProviderForDimension(int dimensionId) {
        DimensionDefinition definition = definition(dimensionId);
        if (definition == null || definition.getWorldProvider() == null) {
            // Without a definition or a provider class, Forge makes the provider as usual.
            return DimensionManager.createProviderFor(dimensionId);
        }
        try {
            // newInstance needs a public no-argument constructor. A reflective failure becomes a
            // RuntimeException, so a bad provider class stops the world from loading rather than
            // falling back to the default provider.
            WorldProvider provider = definition.getWorldProvider().getProviderClass().newInstance();
            provider.field_76574_g = dimensionId;
            // Kept in a weak map so that a provider which never reaches registerWorld does not
            // stay reachable.
            providerDimensions.put(provider, dimensionId);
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

    /**
     * The position is ignored: the whole dimension gets one answer.
     */
    public static Boolean doesXZShowFog(WorldProvider provider, int x, int z) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.doesXZShowFog() : null;
    }

    public static Double getMovementFactor(WorldProvider provider) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.getMovementFactor() : null;
    }

    /**
     * The entity and its position are ignored, so every map in the dimension gets the same answer.
     */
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

    /**
     * The world time is ignored, so a configured phase holds on every night.
     */
    public static Integer getMoonPhase(WorldProvider provider, long worldTime) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.getStaticMoonPhase() : null;
    }

    /**
     * The player is ignored: every player in the dimension respawns in the same configured
     * dimension.
     */
    public static Integer getRespawnDimension(WorldProvider provider, EntityPlayerMP player) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.getRespawnDimension() : null;
    }

    public static ChunkCoordinates getEntrancePortalLocation(WorldProvider provider) {
        DimensionDefinition definition = definition(provider);
        if (definition == null || definition.getEntrancePortalLocation() == null) {
            return null;
        }
        // The configured location needs at least three entries, x, y and z; a shorter array throws
        // when it is read.
        int[] coords = definition.getEntrancePortalLocation();
        return new ChunkCoordinates(coords[0], coords[1], coords[2]);
    }

    /**
     * "Static Spawn Point" puts every spawn exactly on the world's spawn point.
     */
    public static ChunkCoordinates getRandomizedSpawnPoint(WorldProvider provider) {
        DimensionDefinition definition = definition(provider);
        // When the flag is off this returns null, so the game's own randomization of the spawn
        // point runs.
        return definition != null && definition.staticSpawnPoint() ? provider.field_76579_a.func_72861_E() : null;
    }

    /**
     * "Fog Colors" (vanilla's base colour when only "Disable Fog Coloring" is set), tinted by the
     * time of day unless "Static Fog Coloring" or "Disable Fog Coloring" is set.
     */
    public static Vec3 getFogColor(WorldProvider provider, float celestialAngle, float partialTicks) {
        DimensionDefinition definition = definition(provider);
        // Null only when neither colours nor "Disable Fog Coloring" are set.
        if (definition == null || (definition.getFogColors() == null && !definition.disableFogColor())) {
            return null;
        }
        float[] colors = definition.getFogColors() != null ? definition.getFogColors() : new float[] { 0.7529412F, 0.84705883F, 1.0F };
        if (definition.staticFogColoring() || definition.disableFogColor()) {
            return Vec3.func_72443_a(colors[0], colors[1], colors[2]);
        }
        float light = daylight(celestialAngle);
        // Scales by day light. Light 1 keeps the colour as configured. Light 0 keeps 6% of red and
        // green and 9% of blue; for example, red 0.7529 becomes about 0.045.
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
        // The colour is packed as 0xRRGGBB. For example, 0x80FF00 gives 128/255 ≈ 0.502, then 1.0,
        // then 0. At light 0.5 these become about 0.251, 0.5 and 0.
        int color = definition.getSkyColor();
        float light = daylight(provider.field_76579_a.func_72826_c(partialTicks));
        return Vec3.func_72443_a((color >> 16 & 255) / 255.0F * light, (color >> 8 & 255) / 255.0F * light, (color & 255) / 255.0F * light);
    }

    // World provider rules, world info and respawn

    /**
     * "Static Celestial Angle", else vanilla's angle with a day of "Day Length" ticks.
     */
    public static Float calculateCelestialAngle(WorldProvider provider, long worldTime, float partialTicks) {
        DimensionDefinition definition = definition(provider);
        // Without a definition the result is null. A static angle wins over a day length. With
        // neither set, the static angle's null is returned, so vanilla computes the angle.
        if (definition == null || definition.getStaticCelestialAngle() != null || definition.getDayLength() == null) {
            return definition != null ? definition.getStaticCelestialAngle() : null;
        }
        // A day length of 0 would throw on the modulo.
        int dayLength = definition.getDayLength();
        // With a day length of 24000 and a partial tick of 0: world time 30000 gives 6000/24000 −
        // 0.25 = 0, and world time 0 gives −0.25, which is wrapped to 0.75 below.
        float angle = ((int) (worldTime % dayLength) + partialTicks) / dayLength - 0.25F;
        if (angle < 0.0F) {
            ++angle;
        }
        if (angle > 1.0F) {
            --angle;
        }
        // The cosine easing is damped to a third, as vanilla damps it. At 0.75: eased = 1 −
        // (cos(0.75π)+1)/2 ≈ 0.8536, so the result is 0.75 + 0.1036/3 ≈ 0.7845. At 0 and 0.5 it is
        // unchanged.
        float eased = 1.0F - (float) ((Math.cos(angle * Math.PI) + 1.0D) / 2.0D);
        return angle + (eased - angle) / 3.0F;
    }

    public static float[] calcSunriseSunsetColors(float[] colors, WorldProvider provider, float celestialAngle, float partialTicks) {
        DimensionDefinition definition = definition(provider);
        // A null array means the game shows no sunrise or sunset colour at this angle, and it
        // stays that way.
        if (definition == null || colors == null) {
            return colors;
        }
        // Compared against Boolean.TRUE, so an unset flag counts as false.
        if (Boolean.TRUE.equals(definition.disableSunriseSunset())) {
            return null;
        }
        if (definition.getSunriseSunsetRGBA() != null) {
            // A copy is returned, so a caller that edits the array cannot change the configured
            // colour.
            return definition.getSunriseSunsetRGBA().clone();
        }
        float[] multipliers = definition.getSunriseSunsetMultiplier();
        // The multiplier array needs four entries, one each for R, G, B and A, applied in place.
        // For example, alpha 0.8 with multiplier 0.5 becomes 0.4.
        for (int i = 0; multipliers != null && i < 4; i++) {
            colors[i] *= multipliers[i];
        }
        return colors;
    }

    public static Boolean canCoordinateBeSpawn(WorldProvider provider, int x, int z) {
        DimensionDefinition definition = definition(provider);
        // Spawn is allowed only where the column's top block is exactly the configured block.
        // Without a configured block this returns null and vanilla decides.
        return definition != null && definition.getSpawnTopBlock() != null ? provider.field_76579_a.func_147474_b(x, z) == definition.getSpawnTopBlock() : null;
    }

    public static Boolean canRespawnHere(WorldProvider provider) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.canRespawnHere() : null;
    }

    public static Boolean canDoLightning(WorldProvider provider, Chunk chunk) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.canDoLightning() : null;
    }

    public static Boolean canDoRainSnowIce(WorldProvider provider, Chunk chunk) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.canDoRainSnowIce() : null;
    }

    public static Boolean canBlockFreeze(WorldProvider provider, int x, int y, int z, boolean byWater) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.canBlocksFreeze() : null;
    }

    public static Boolean canSnowAt(WorldProvider provider, int x, int y, int z, boolean checkLight) {
        DimensionDefinition definition = definition(provider);
        return definition != null ? definition.canSnowAt() : null;
    }

    /**
     * Runs at the end of registerWorld: the dimension ID, world chunk manager, sky, hell flag and
     * light table.
     */
    public static void registerWorld(WorldProvider provider) {
        // Removed, so the recorded ID is used once. It is restored before the lookup below, since
        // the definition is found through this field.
        Integer dimensionId = providerDimensions.remove(provider);
        if (dimensionId != null) {
            provider.field_76574_g = dimensionId;
        }
        DimensionDefinition definition = definition(provider);
        if (definition == null) {
            return;
        }
        // The spawn biomes were set on the default manager that each of these replaces.
        if (definition.getWorldChunkManager() == WorldChunkManagerType.SINGLE) {
            // A manager made here never went through onWorldChunkManagerPre, so the spawn-biome
            // rules are applied to it by a direct call.
            provider.field_76578_c = new WorldChunkManagerHell(definition.getBiome(), definition.getRainfall());
            onWorldChunkManagerCreated(provider.field_76578_c, provider.field_76579_a);
        } else if (definition.getWorldChunkManager() == WorldChunkManagerType.NOISY) {
            provider.field_76578_c = new WorldChunkManagerNoisy(provider.field_76579_a);
            onWorldChunkManagerCreated(provider.field_76578_c, provider.field_76579_a);
        }
        if (definition.hasNoSky() != null) {
            provider.field_76576_e = definition.hasNoSky();
        }
        if (definition.isHellWorld() != null) {
            provider.field_76575_d = definition.isHellWorld();
        }
        Float light = definition.getLightModifier();
        // field_72995_K marks the client side. Client worlds always get the table; the server gets
        // it only with "Modify Light On Server".
        if (light != null && (provider.field_76579_a.field_72995_K || definition.modifyLightOnServer())) {
            // Vanilla's table, lifted so that darkness is the modifier.
            for (int i = 0; i <= 15; ++i) {
                float levelDarkness = 1.0F - i / 15.0F;
                // Level 15 gives darkness 0, so 1/1·(1−l)+l = 1. Level 0 gives darkness 1, so the
                // value is the modifier l. Level 7 with l = 0.2: darkness ≈ 0.533, so 0.467/2.6 ≈
                // 0.1795, and 0.1795·0.8 + 0.2 ≈ 0.344.
                provider.field_76573_f[i] = (1.0F - levelDarkness) / (levelDarkness * 3.0F + 1.0F) * (1.0F - light) + light;
            }
        }
    }

    public static IChunkProvider createChunkGenerator(WorldProvider provider) {
        DimensionDefinition definition = definition(provider);
        if (definition == null || definition.getChunkProvider() == null) {
            return null;
        }
        World world = provider.field_76579_a;
        switch (definition.getChunkProvider()) {
            case FLAT:
                // The flat generator also takes the provider's generator options string. Like the
                // default generator, it gets the seed and the world info's flag for generating
                // structures.
                return new ChunkProviderFlat(world, world.func_72905_C(), world.func_72912_H().func_76089_r(), provider.field_82913_c);
            case HELL:
                return new ChunkProviderHell(world, world.func_72905_C());
            case END:
                return new ChunkProviderEnd(world, world.func_72905_C());
            default:
                return new ChunkProviderGenerate(world, world.func_72905_C(), world.func_72912_H().func_76089_r());
        }
    }

    /**
     * A world of a dimension with a definition reads its info through WorldInfoCustom.
     */
    public static WorldInfo getWorldInfo(World world) {
        if (world.field_73011_w == null || definition(world.field_73011_w) == null) {
            return null;
        }
        // Wrapped only once: the instanceof check stops a wrapper from being wrapped again. The
        // wrapper is stored in the world, so later reads of the field see it too.
        if (!(world.field_72986_A instanceof WorldInfoCustom)) {
            world.field_72986_A = new WorldInfoCustom(world, world.field_72986_A, world.field_73011_w.field_76574_g);
        }
        return world.field_72986_A;
    }

    /**
     * "Generate Spawn Point": a player with no bed respawns exactly on the spawn point, over a
     * "Void Spawn Platform Block" placed where there is air. A bed that the game no longer finds
     * stays recorded, and counts as none.
     */
    public static EntityPlayerMP respawnPlayer(EntityPlayerMP player) {
        World world = player.field_70170_p;
        DimensionDefinition definition = definition(world.field_73011_w);
        ChunkCoordinates bed = player.getBedLocation(world.field_73011_w.field_76574_g);
        // A recorded bed counts only when the game's bed check finds a valid spot, with the
        // player's forced-spawn flag for this dimension.
        if (definition != null && definition.generateSpawnPoint() && (bed == null || EntityPlayer.func_71056_a(world, bed, player.isSpawnForced(world.field_73011_w.field_76574_g)) == null)) {
            ChunkCoordinates spawn = world.func_72861_E();
            Block platform = definition.getVoidSpawnPlatformBlock();
            // The platform goes one block below the spawn point, and only onto air, so it never
            // replaces a block.
            if (platform != null && world.func_147437_c(spawn.field_71574_a, spawn.field_71572_b - 1, spawn.field_71573_c)) {
                world.func_147449_b(spawn.field_71574_a, spawn.field_71572_b - 1, spawn.field_71573_c, platform);
            }
            // The new player is placed, then the client, already sent the vanilla spawn, is moved too.
            player.func_70012_b(spawn.field_71574_a + 0.5D, spawn.field_71572_b, spawn.field_71573_c + 0.5D, player.field_70177_z, player.field_70125_A);
            // Sent through the player's network handler, so the client's position matches the
            // server's.
            player.field_71135_a.func_147364_a(spawn.field_71574_a + 0.5D, spawn.field_71572_b, spawn.field_71573_c + 0.5D, player.field_70177_z, player.field_70125_A);
        }
        // The same player object always comes back, changed or not.
        return player;
    }

    // Chunk providers and structures

    private static ChunkProviderExtraData chunkProviderData(World world) {
        return ConfigurationManager.instance != null ? ConfigurationManager.instance.getChunkProviderData(world) : null;
    }

    /**
     * Makes the provider's extra data on its first chunk in a dimension with a definition.
     */
    public static void provideChunkPre(IChunkProvider chunkProvider, World world) {
        // Safe to dereference instance here: a non-null definition implies the manager exists.
        DimensionDefinition definition = definition(world.field_73011_w);
        if (definition != null) {
            ConfigurationManager.instance.initChunkProviderData(chunkProvider, world, definition);
        }
    }

    public static void onProvideChunk(World world, int chunkX, int chunkZ, Block[] blocks) {
        ChunkProviderExtraData data = chunkProviderData(world);
        if (data != null) {
            data.onProvideChunk(chunkX, chunkZ, blocks);
        }
    }

    public static void recreateStructures(World world, int chunkX, int chunkZ) {
        ChunkProviderExtraData data = chunkProviderData(world);
        if (data != null) {
            data.recreateStructures(chunkX, chunkZ);
        }
    }

    public static ChunkPosition func_147416_a(World world, String name, int x, int y, int z) {
        ChunkProviderExtraData data = chunkProviderData(world);
        return data != null ? data.getClosestStructure(name, x, y, z) : null;
    }

    public static List getPossibleCreatures(List creatures, World world, EnumCreatureType type, int x, int y, int z) {
        ChunkProviderExtraData data = chunkProviderData(world);
        // Unlike most hooks, this never returns null: without extra data the game's own list comes
        // back.
        return data != null ? data.getPossibleCreatures(creatures, type, x, y, z) : creatures;
    }

    // Biome layers

    // The world whose WorldChunkManager is building its layers on this thread (the client and the
    // integrated server build worlds on two), and the dimension of each layer.
    private static final ThreadLocal<World> layerWorld = new ThreadLocal<World>();
    /**
     * Weak keys let the layers of discarded managers be collected.
     */
    private static final Map<GenLayer, Integer> layerDimensions = Collections.synchronizedMap(new WeakHashMap<GenLayer, Integer>());

    private static DimensionDefinition definition(GenLayer layer) {
        // A layer built outside a tagged manager build has no dimension here, so every layer hook
        // leaves it alone.
        Integer dimensionId = layerDimensions.get(layer);
        return dimensionId != null ? definition(dimensionId) : null;
    }

    public static void onWorldChunkManagerPre(World world) {
        // Must be followed on the same thread by onWorldChunkManagerCreated. Every layer built in
        // between is tagged with this world's dimension.
        layerWorld.set(world);
    }

    public static void onWorldChunkManagerCreated(WorldChunkManager manager, World world) {
        // Cleared before the definition check, so layers built later on this thread are never
        // tagged with this world.
        layerWorld.remove();
        DimensionDefinition definition = definition(world.field_73011_w);
        if (definition == null) {
            return;
        }
        // The manager's own spawn list is edited in place.
        List<BiomeGenBase> spawnBiomes = manager.func_76932_a();
        if (definition.clearDefaultSpawnBiomes()) {
            spawnBiomes.clear();
        }
        if (definition.getAllowedSpawnBiomes() != null) {
            for (int id : definition.getAllowedSpawnBiomes()) {
                BiomeGenBase biome = BiomeGenBase.func_150568_d(id);
                // Biome IDs that resolve to no biome, and biomes already in the list, are skipped.
                // Allowed IDs [a, a] add one entry.
                if (biome != null && !spawnBiomes.contains(biome)) {
                    spawnBiomes.add(biome);
                }
            }
        }
    }

    public static void onGenLayerCreated(GenLayer layer) {
        if (layerWorld.get() != null) {
            // Stores the dimension's ID, not the world, so the weak map keeps no world reachable.
            layerDimensions.put(layer, layerWorld.get().field_73011_w.field_76574_g);
        }
    }

    public static byte getModdedBiomeSize(WorldType worldType, byte original) {
        DimensionDefinition definition = layerWorld.get() != null ? definition(layerWorld.get().field_73011_w) : null;
        // The size is used only while a tagged world build runs on this thread; otherwise Forge's
        // size applies. byteValue keeps the low 8 bits, so 300 becomes 44.
        return definition != null && definition.getBiomeSize() != null ? definition.getBiomeSize().byteValue() : GenLayer.getModdedBiomeSize(worldType, original);
    }

    public static void onGenLayerBiomeCreated(GenLayerBiome layer) {
        DimensionDefinition definition = definition(layer);
        if (definition != null) {
            for (BiomeManager.BiomeType type : BiomeManager.BiomeType.values()) {
                List<BiomeManager.BiomeEntry> biomes = definition.getBiomes(type.name());
                if (biomes != null) {
                    // Indexed by the type's ordinal. A type with no configured list keeps Forge's
                    // entries.
                    layer.biomes[type.ordinal()] = biomes;
                }
            }
        }
    }

    /**
     * A layer that its dimension disables answers with its parent's ints (the river mix with its
     * biome chain's); without oceans the island layer answers land everywhere.
     */
    public static int[] getInts(GenLayer layer, int x, int z, int width, int depth) {
        DimensionDefinition definition = definition(layer);
        if (definition == null) {
            return null;
        }
        if (layer instanceof GenLayerIsland && definition.disableOceans()) {
            // One entry per column of the requested area, sized width times depth.
            int[] ints = new int[width * depth];
            Arrays.fill(ints, 1);
            return ints;
        }
        boolean disabled = layer instanceof GenLayerRiverMix && definition.disableRivers() || layer instanceof GenLayerBiomeEdge && definition.disableBiomeEdging()
                || layer instanceof GenLayerHills && definition.disableHillBiomes() || layer instanceof GenLayerRareBiome && definition.disableRareBiomes()
                || layer instanceof GenLayerShore && definition.disableShore() || layer instanceof GenLayerDeepOcean && definition.disableDeepOceanLayer()
                || layer instanceof GenLayerAddMushroomIsland && (definition.disableMushroomIslands() || definition.disableMushroomIslandLayer());
        // The parent is asked for the same area, so the disabled layer passes its input through
        // unchanged. The river mix uses its biome chain, which leaves out the river chain.
        return disabled ? (layer instanceof GenLayerRiverMix ? ((GenLayerRiverMix) layer).field_75910_b : layer.field_75909_a).func_75904_a(x, z, width, depth) : null;
    }

    // Portals

    /**
     * No nether portal is made in a configured dimension other than 0 and -1.
     */
    public static Boolean canCreateNetherPortal(World world) {
        int dimension = world.field_73011_w.field_76574_g;
        // Dimensions 0 and -1 keep vanilla portal creation even when configured.
        return dimension != 0 && dimension != -1 && definition(dimension) != null ? Boolean.FALSE : null;
    }

    /**
     * The dragon builds no exit portal in a configured dimension other than 1.
     */
    public static boolean cancelDragonPortal(World world) {
        return world.field_73011_w.field_76574_g != 1 && definition(world.field_73011_w) != null;
    }

    /**
     * A stronghold's portal room gets no end portal frame in a configured dimension other than 0.
     */
    public static Block getEndPortalFrameBlock(Block block, World world) {
        // field_150350_a is air, so each frame position stays empty.
        return world.field_73011_w.field_76574_g != 0 && definition(world.field_73011_w) != null ? Blocks.field_150350_a : block;
    }

    /**
     * The island is made in any dimension that has a definition.
     */
    public static boolean allowGardenOfGlassInDimension(World world) {
        // Dimensions without a definition return false.
        return definition(world.field_73011_w) != null;
    }
}

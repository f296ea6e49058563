/*
 * Holds one dimension's settings as read from JSON by Gson, with each field bound to a key through
 * @SerializedName, and exposes them through getters for the generation, provider and rendering
 * code. Most getters return the stored value unchanged, often a boxed value or array that is null
 * when the data does not set it, so the caller picks the fallback. Block names, the world type,
 * the biome entry lists and the block replacement tables are resolved only on first request and
 * kept in transient fields, which Gson neither reads nor writes. The per-type biome lists and the
 * per-point replacement tables also record inputs that produced nothing, so those are not rebuilt
 * on later calls.
 */
package com.pelravia.dimensionalcontrol.config;

import com.pelravia.dimensionalcontrol.blockreplacement.BlockDefinition;
import com.pelravia.dimensionalcontrol.blockreplacement.BlockReplacement;
import com.pelravia.dimensionalcontrol.blockreplacement.GenerationPoint;
import com.pelravia.dimensionalcontrol.util.ChunkProviderType;
import com.pelravia.dimensionalcontrol.util.WorldChunkManagerType;
import com.pelravia.dimensionalcontrol.util.WorldProviderType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeManager;

/**
 * After loading, only the transient fields change, and each is filled by its own getter. All other
 * fields are final and are set only by deserialization.
 */
public class DimensionDefinition
{
	@SerializedName("Biome Printer")
	private final BiomePrinter biomePrinter = null;

	/**
	 * Starts as an empty map rather than null. getNoisyBiomes returns this map itself, so a caller
	 * that edits it changes this definition.
	 */
	@SerializedName("Noisy Biomes")
	private final Map<Integer, NumberData> noisyBiomes = new HashMap<Integer, NumberData>();

	/**
	 * Built with a default instance, so getNoisyBiomesGenerator has an object to return when the
	 * data leaves this key out.
	 */
	@SerializedName("Noisy Biomes Generator")
	private final NoiseGeneratorDefinition noisyBiomesGenerator = new NoiseGeneratorDefinition();

	@SerializedName("World Provider")
	private final WorldProviderType worldProvider = null;

	/**
	 * Boxed with a default of false; keepLoaded unboxes it with booleanValue.
	 */
	@SerializedName("Keep Loaded")
	private final Boolean keepLoaded = false;

	@SerializedName("World Chunk Manager")
	private final WorldChunkManagerType worldChunkManager = null;

	/**
	 * Biome ID passed to BiomeGenBase.func_150568_d by getBiome on every call; defaults to 0.
	 */
	@SerializedName("Biome")
	private final Integer biome = 0;

	/**
	 * getRainfall returns this through floatValue, so the default 0.0F is what callers get when
	 * the data omits it.
	 */
	@SerializedName("Rainfall")
	private final Float rainfall = 0.0F;

	@SerializedName("Chunk Provider")
	private final ChunkProviderType chunkProvider = null;

	@SerializedName("Generator Options")
	private final String generatorOptions = null;

	@SerializedName("Infinite Sky Dimension")
	private final Boolean infiniteSkyDimension = false;

	/**
	 * The four sky island values are returned by primitive getters, so when the data omits them
	 * callers get 33, 8, 1.0 and 1.0.
	 */
	@SerializedName("Sky Island Height Modifier")
	private final Byte skyIslandHeightModifier = 33;

	@SerializedName("Sky Island Size")
	private final Byte skyIslandSize = 8;

	@SerializedName("Sky Island Top Hills")
	private final Double skyIslandTopHills = 1.0;

	@SerializedName("Sky Island Bottom Hills")
	private final Double skyIslandBottomHills = 1.0;

	/**
	 * Returned as the same array by getSpawnPointCoordinates; the code here does not check its
	 * length.
	 */
	@SerializedName("Spawn Point Coordinates")
	private final int[] spawnPointCoordinates = null;

	@SerializedName("Generate Spawn Point")
	private final Boolean generateSpawnPoint = false;

	@SerializedName("Void Spawn Platform Block")
	private final String voidSpawnPlatformBlockID = null;
	/**
	 * Cache for the block named by voidSpawnPlatformBlockID. It is filled only when the lookup
	 * result passes the check in getVoidSpawnPlatformBlock.
	 */
	private transient Block voidSpawnPlatformBlock = null;

	@SerializedName("Dimension Name")
	private final String dimensionName = null;

	@SerializedName("Has No Sky")
	private final Boolean hasNoSky = null;

	@SerializedName("Is Hell World")
	private final Boolean isHellWorld = null;

	@SerializedName("Is Surface World")
	private final Boolean isSurfaceWorld = null;

	@SerializedName("Movement Factor")
	private final Double movementFactor = null;

	@SerializedName("Light Modifier")
	private final Float lightModifier = null;

	@SerializedName("Modify Light On Server")
	private final Boolean modifyLightOnServer = false;

	@SerializedName("World Type")
	private final String worldTypeString = null;
	/**
	 * Cache for the world type named by worldTypeString, filled by getWorldType.
	 */
	private transient WorldType worldType = null;

	@SerializedName("Static Celestial Angle")
	private final Float staticCelestialAngle = null;

	@SerializedName("Day Length")
	private final Integer dayLength = null;

	@SerializedName("Static Moon Phase")
	private final Integer staticMoonPhase = null;

	@SerializedName("Spawn Top Block")
	private final String spawnTopBlockString = null;
	/**
	 * Cache for the block named by spawnTopBlockString, filled by getSpawnTopBlock.
	 */
	private transient Block spawnTopBlock = null;

	@SerializedName("Disable Sunrise Sunset")
	private final Boolean disableSunriseSunset = null;

	@SerializedName("Sunrise Sunset RGBA")
	private final float[] sunriseSunsetRGBA = null;

	@SerializedName("Sunrise Sunset RGBA Multipliers")
	private final float[] sunriseSunsetMultiplier = null;

	@SerializedName("Disable Fog Coloring")
	private final Boolean disableFogColor = false;

	@SerializedName("Static Fog Coloring")
	private final Boolean staticFogColoring = false;

	@SerializedName("Fog Colors")
	private final float[] fogColors = null;

	@SerializedName("Can Respawn Here")
	private final Boolean canRespawnHere = null;

	@SerializedName("Cloud Height")
	private final Float cloudHeight = null;

	@SerializedName("Is Sky Colored")
	private final Boolean isSkyColored = null;

	@SerializedName("Entrance Portal Coords")
	private final int[] entrancePortalLocation = null;

	@SerializedName("Has Void Fog")
	private final Boolean hasVoidFog = null;

	@SerializedName("Void Fog Y Factor")
	private final Double voidFogYFactor = null;

	@SerializedName("Does XZ Show Fog")
	private final Boolean doesXZShowFog = null;

	@SerializedName("Should Map Spin")
	private final Boolean shouldMapSpin = null;

	@SerializedName("Respawn Dimension")
	private final Integer respawnDimension = null;

	@SerializedName("Static Spawn Point")
	private final Boolean staticSpawnPoint = false;

	@SerializedName("Is Daytime")
	private final Boolean isDaytime = null;

	@SerializedName("Sky Color")
	private final Integer skyColor = null;

	@SerializedName("Can Do Lightning")
	private final Boolean canDoLightning = null;

	@SerializedName("Can Do Rain Snow Ice")
	private final Boolean canDoRainSnowIce = null;

	@SerializedName("Can Snow Layer Place")
	private final Boolean canSnowAt = null;

	@SerializedName("Can Blocks Freeze")
	private final Boolean canBlocksFreeze = null;

	/**
	 * Data map from a type string to BiomeData entries, read only by getBiomes.
	 */
	@SerializedName("Biomes")
	private final Map<String, List<BiomeData>> biomeMap = new HashMap<String, List<BiomeData>>();
	/**
	 * Per-type cache of the entry lists that getBiomes has built. A type appears here only if its
	 * list has at least one entry.
	 */
	private final transient Map<String, List<BiomeManager.BiomeEntry>> biomeLists = new HashMap<String, List<BiomeManager.BiomeEntry>>();
	/**
	 * Types whose BiomeData produced no entries. getBiomes checks this list first and returns null
	 * for these types without rebuilding.
	 */
	private final transient List<String> failedBiomeLists = new ArrayList<String>();

	@SerializedName("Biome Edges")
	private final List<BiomeEdgeData> biomeEdgeData = null;

	@SerializedName("Biome Size")
	private final Integer biomeSize = null;

	/**
	 * Starts empty rather than null. getHillBiomes returns the map itself.
	 */
	@SerializedName("Hill Biomes")
	private final Map<Integer, HillBiomesData> hillBiomes = new HashMap<Integer, HillBiomesData>();

	/**
	 * The three global chances have non-null defaults, and their getters pass them on as they are.
	 */
	@SerializedName("Global Hill Biome Chance")
	private final Double globalHillBiomeChance = 0.67;

	@SerializedName("Global Variant Biome Chance")
	private final Double globalVariantBiomeChance = 0.0344827586206897;

	@SerializedName("Global Variant Hill Biome Chance")
	private final Double globalVariantHillBiomeChance = 0.0344827586206897;

	@SerializedName("Comparable Biomes")
	private final List<int[]> comparableBiomes = null;

	@SerializedName("Biome Rivers")
	private final Map<Integer, Integer> riverBiomes = null;

	@SerializedName("Biome Shores")
	private final List<BiomeEdgeData> biomeShoreData = null;

	/**
	 * Falls back to OceanSize.DEFAULT when the data does not name a size.
	 */
	@SerializedName("Ocean Size")
	private final OceanSize oceanSize = OceanSize.DEFAULT;

	@SerializedName("Disable Deep Ocean Layer")
	private final Boolean disableDeepOceanLayer = false;

	@SerializedName("Disable Mushroom Island Layer")
	private final Boolean disableMushroomIslandLayer = false;

	@SerializedName("Clear Default Spawn Biomes")
	private final Boolean clearDefaultSpawnBiomes = false;

	@SerializedName("Allowed Spawn Biomes")
	private final int[] allowedSpawnBiomes = null;

	@SerializedName("Disable Biome Edging")
	private final Boolean disableBiomeEdging = false;

	@SerializedName("Disable Rivers")
	private final Boolean disableRivers = false;

	@SerializedName("Disable Rare Biomes")
	private final Boolean disableRareBiomes = false;

	@SerializedName("Disable Hill Biomes")
	private final Boolean disableHillBiomes = false;

	@SerializedName("Disable Oceans")
	private final Boolean disableOceans = false;

	/**
	 * Unlike the disable flags around it, this and the mushroom island rate have no default, so
	 * their getters can return null.
	 */
	@SerializedName("Ocean Removal Chance")
	private final Integer oceanRemovalChance = null;

	@SerializedName("Disable Mushroom Islands")
	private final Boolean disableMushroomIslands = false;

	@SerializedName("Mushroom Island Spawn Rate")
	private final Integer mushroomIslandSpawnRate = null;

	@SerializedName("Disable Shore")
	private final Boolean disableShore = false;

	@SerializedName("Generate Lakes")
	private final Boolean generateLakes = null;

	@SerializedName("Lakes Block")
	private final String lakesBlockName = null;
	/**
	 * Lazily resolved block for lakesBlockName. The other transient Block fields below follow the
	 * same pattern with their own name strings.
	 */
	private transient Block lakesBlock = null;

	@SerializedName("Lakes Meta")
	private final Byte lakesMeta = null;

	@SerializedName("Lakes Border Block")
	private final String lakesBorderBlockName = null;
	private transient Block lakesBorderBlock = null;

	@SerializedName("Lakes Border Meta")
	private final Byte lakesBorderMeta = null;

	@SerializedName("Generate Lava Lakes")
	private final Boolean generateLavaLakes = null;

	@SerializedName("Lava Lakes Block")
	private final String lavaLakesBlockName = null;
	private transient Block lavaLakesBlock = null;

	@SerializedName("Lava Lakes Meta")
	private final Byte lavaLakesMeta = null;

	@SerializedName("Lava Lakes Border Block")
	private final String lavaLakesBorderBlockName = null;
	private transient Block lavaLakesBorderBlock = null;

	@SerializedName("Lava Lakes Border Meta")
	private final Byte lavaLakesBorderMeta = null;

	@SerializedName("Generate Dungeons")
	private final Boolean generateDungeons = null;

	@SerializedName("Generate Animals")
	private final Boolean generateAnimals = null;

	@SerializedName("Generate Ice")
	private final Boolean generateIce = null;

	@SerializedName("Generate Fire")
	private final Boolean generateFire = null;

	@SerializedName("Generate Glowstone")
	private final Boolean generateGlowstone = null;

	@SerializedName("Generate Nether Lava")
	private final Boolean generateNetherLava = null;

	@SerializedName("Generate Mushrooms")
	private final Boolean generateMushrooms = null;

	@SerializedName("Generate Forestry Hives")
	private final Boolean generateForestryHives = null;

	@SerializedName("Generate Caves")
	private final Boolean generateCaves = null;

	@SerializedName("Cave Minimum Size")
	private final Double caveMinimumSize = null;

	@SerializedName("Cave Size Multiplier")
	private final Float caveSizeMultiplier = null;

	@SerializedName("Cave Fill Block")
	private final String caveFillBlockID = null;
	private transient Block caveFillBlock = null;

	@SerializedName("Cave Replacement Blocks")
	private final List<String> caveReplacementBlocksIDs = null;
	/**
	 * Filled by getCaveReplacementBlocks. Once set, it is never null, even when no IDs are given.
	 */
	private transient List<Block> caveReplacementBlocks = null;

	@SerializedName("Cave Place Biome Blocks")
	private final Boolean cavePlaceBiomeBlocks = null;

	@SerializedName("Generate Ravines")
	private final Boolean generateRavines = null;

	@SerializedName("Ravine Minimum Size")
	private final Double ravineMinimumSize = null;

	@SerializedName("Ravine Size Multiplier")
	private final Float ravineSizeMultiplier = null;

	@SerializedName("Ravine Fill Block")
	private final String ravineFillBlockID = null;
	private transient Block ravineFillBlock = null;

	@SerializedName("Ravine Replacement Blocks")
	private final List<String> ravineReplacementBlocksIDs = null;
	/**
	 * Filled by getRavineReplacementBlocks only when ravineReplacementBlocksIDs is present.
	 */
	private transient List<Block> ravineReplacementBlocks = null;

	@SerializedName("Ravine Place Biome Blocks")
	private final Boolean ravinePlaceBiomeBlocks = null;

	@SerializedName("Generate Mineshafts")
	private final Boolean generateMineshafts = null;

	@SerializedName("Generate Strongholds")
	private final Boolean generateStrongholds = null;

	@SerializedName("Generate Villages")
	private final Boolean generateVillages = null;

	@SerializedName("Village Size")
	private final Integer villageSize = null;

	@SerializedName("Village Distance Max")
	private final Integer villageDistanceMax = null;

	@SerializedName("Village Distance Min")
	private final Integer villageDistanceMin = null;

	@SerializedName("Generate Scattered Features")
	private final Boolean generateScatteredFeatures = null;

	@SerializedName("Generate Biomes")
	private final Boolean generateBiomes = null;

	@SerializedName("Bedrock Layers")
	private final List<Integer> bedrockLayers = null;

	@SerializedName("Biome Replacement Blocks")
	private final List<String> biomeReplacementBlocksIDs = null;
	/**
	 * Built by getBiomeReplacementBlocks. Once built, it holds at least one block.
	 */
	private transient List<Block> biomeReplacementBlocks = null;

	@SerializedName("Secondary Biome Replacement Blocks")
	private final List<String> secondaryBiomeReplacementBlocksIDs = null;
	/**
	 * Built by getSecondaryBiomeReplacementBlocks, with its own fallback block.
	 */
	private transient List<Block> secondaryBiomeReplacementBlocks = null;

	@SerializedName("Decorate Biomes")
	private final Boolean decorateBiomes = null;

	@SerializedName("Generate Dirt")
	private final Boolean generateDirt = null;

	@SerializedName("Generate Gravel")
	private final Boolean generateGravel = null;

	@SerializedName("Generate Ores")
	private final Boolean generateOres = null;

	@SerializedName("Generate Minables")
	private final Boolean generateMinables = null;

	@SerializedName("Generate Fortresses")
	private final Boolean generateFortresses = null;

	/**
	 * The only generation flag here that defaults to true; spawnNetherCreatures unboxes it.
	 */
	@SerializedName("Spawn Nether Creatures Near Fortresses")
	private final Boolean spawnNetherCreatures = true;

	@SerializedName("Generate Nether Caves")
	private final Boolean generateNetherCaves = null;

	/**
	 * Held as a Long, and getCloudColor returns it boxed and unchanged.
	 */
	@SerializedName("Cloud Color")
	private final Long cloudColor = null;

	@SerializedName("Render Clouds")
	private final Boolean renderClouds = null;

	@SerializedName("Render Sky")
	private final Boolean renderSky = null;

	@SerializedName("Render Sun")
	private final Boolean renderSun = null;

	@SerializedName("Sun Colors")
	private final float[] sunColors = null;

	@SerializedName("Render Moon")
	private final Boolean renderMoon = null;

	@SerializedName("Moon Colors")
	private final float[] moonColors = null;

	@SerializedName("Ender Starfield")
	private final Boolean enderStarfield = null;

	@SerializedName("Ender Starfield Color")
	private final Integer enderStarfieldColor = null;

	@SerializedName("Render Stars")
	private final Boolean renderStars = null;

	@SerializedName("Star Colors")
	private final float[] starColors = null;

	@SerializedName("Star Brightness")
	private final Float starBrightness = null;

	@SerializedName("Render Weather")
	private final Boolean renderWeather = null;

	@SerializedName("Render Rain")
	private final Boolean renderRain = null;

	@SerializedName("Rain Colors")
	private final float[] rainColors = null;

	@SerializedName("Render Snow")
	private final Boolean renderSnow = null;

	@SerializedName("Snow Colors")
	private final float[] snowColors = null;

	/**
	 * Raw replacement entries from the data. Entries may be null or incomplete;
	 * getBlockReplacementMapForType skips those.
	 */
	@SerializedName("Block Replacements")
	private final BlockReplacement[] blockReplacements = null;
	/**
	 * Points already scanned that matched no usable entry. They short-circuit later calls to a
	 * null result.
	 */
	private final transient List<GenerationPoint> failedReplacements = new ArrayList<GenerationPoint>();
	/**
	 * Per-point cache of the nested lookup from block, then meta, to the replacement definition.
	 */
	private final transient Map<GenerationPoint, Map<Block, Map<Byte, BlockDefinition>>> blockReplacementMap = new HashMap<GenerationPoint, Map<Block, Map<Byte, BlockDefinition>>>();

	/**
	 * Builds the replacement table for one point on first use and caches it, so later calls return
	 * the same map object and any changes a caller makes persist. It returns null when nothing
	 * usable matches. That outcome is remembered for the point, except when blockReplacements
	 * itself is null; in that case nothing is recorded and each call falls through to the final
	 * null.
	 */
	public Map<Block, Map<Byte, BlockDefinition>> getBlockReplacementMapForType(final GenerationPoint point)
	{
		if (this.blockReplacementMap.containsKey(point))
			return this.blockReplacementMap.get(point);

		if (!this.failedReplacements.contains(point) && this.blockReplacements != null)
		{
			final Map<Block, Map<Byte, BlockDefinition>> blockToMetaToDefinition = new HashMap<Block, Map<Byte, BlockDefinition>>();
			for (final BlockReplacement blockReplacement : this.blockReplacements)
			{
				if (blockReplacement == null)
					continue;

				final GenerationPoint replacementPoint = blockReplacement.getPoint();

				// Points are compared with != rather than equals, so an entry matches only when
				// getPoint returns this very object.
				if (replacementPoint == null || replacementPoint != point)
					continue;

				final BlockDefinition toReplace = blockReplacement.getToReplace();

				if (toReplace == null)
					continue;

				final Block toReplaceBlock = toReplace.getBlock();

				if (toReplaceBlock == null)
					continue;

				final BlockDefinition replacement = blockReplacement.getReplacement();

				// An entry with no replacement, or a replacement whose block is null, adds
				// nothing. Its target block gets an inner map only if another valid entry creates
				// one.
				if (replacement != null && replacement.getBlock() != null)
				{
					if (!blockToMetaToDefinition.containsKey(toReplaceBlock))
						blockToMetaToDefinition.put(toReplaceBlock, new HashMap<Byte, BlockDefinition>());

					// HashMap put lets later entries override earlier ones. For example, two
					// entries for block X meta 0 with replacements A then B leave X → {0 → B},
					// while X meta 0 → A and X meta 1 → B share one inner map, X → {0 → A, 1 → B}.
					blockToMetaToDefinition.get(toReplaceBlock).put(toReplace.getMeta(), replacement);
				}
			}

			// An empty table is never cached as a result, so callers see null rather than an empty
			// map.
			if (blockToMetaToDefinition.size() > 0)
			{
				this.blockReplacementMap.put(point, blockToMetaToDefinition);
				return this.blockReplacementMap.get(point);
			}

			// Remember points without usable replacements so they are not rebuilt each call
			this.failedReplacements.add(point);
		}

		return null;
	}

	public Boolean disableDeepOceanLayer()
	{
		return this.disableDeepOceanLayer;
	}

	public Boolean disableMushroomIslandLayer()
	{
		return this.disableMushroomIslandLayer;
	}

	/**
	 * Returns the deserialized printer, or null when the data has none. The code here does no
	 * further setup.
	 */
	public BiomePrinter getBiomePrinter()
	{
		return this.biomePrinter;
	}

	public OceanSize getOceanSize()
	{
		return this.oceanSize;
	}

	/**
	 * Returns the map itself, or null when the data omits it, since this field has no empty
	 * default.
	 */
	public Map<Integer, Integer> getRiverBiomes()
	{
		return this.riverBiomes;
	}

	/**
	 * Returns the list itself, or null when the data omits it. Each int[] is passed through with
	 * whatever length it was given.
	 */
	public List<int[]> getComparableBiomes()
	{
		return this.comparableBiomes;
	}

	public Double getGlobalHillBiomeChance()
	{
		return this.globalHillBiomeChance;
	}

	public Double getGlobalVariantBiomeChance()
	{
		return this.globalVariantBiomeChance;
	}

	public Double getGlobalVariantHillBiomeChance()
	{
		return this.globalVariantHillBiomeChance;
	}

	/**
	 * Returns the live map, which is never null by default, unlike getRiverBiomes.
	 */
	public Map<Integer, HillBiomesData> getHillBiomes()
	{
		return this.hillBiomes;
	}

	public Integer getBiomeSize()
	{
		return this.biomeSize;
	}

	public List<BiomeEdgeData> getBiomeEdgeData()
	{
		return this.biomeEdgeData;
	}

	public List<BiomeEdgeData> getBiomeShoreData()
	{
		return this.biomeShoreData;
	}

	public NoiseGeneratorDefinition getNoisyBiomesGenerator()
	{
		return this.noisyBiomesGenerator;
	}

	public Map<Integer, NumberData> getNoisyBiomes()
	{
		return this.noisyBiomes;
	}

	public Boolean generateForestryHives()
	{
		return this.generateForestryHives;
	}

	/**
	 * Resolves the ID through Block.field_149771_c.func_82594_a and caches the block only if the
	 * check passes. A null or rejected result leaves the cache empty, so the lookup runs again on
	 * the next call. With no ID, it returns null.
	 */
	public Block getVoidSpawnPlatformBlock()
	{
		if (this.voidSpawnPlatformBlock == null && this.voidSpawnPlatformBlockID != null)
		{
			final Block block = (Block) Block.field_149771_c.func_82594_a(this.voidSpawnPlatformBlockID);
			// Air is only accepted when it was requested explicitly
			if (block != null && (block != Blocks.field_150350_a || this.voidSpawnPlatformBlockID.equalsIgnoreCase("minecraft:air")))
				this.voidSpawnPlatformBlock = block;
		}

		return this.voidSpawnPlatformBlock;
	}

	/**
	 * Unboxes a Boolean that defaults to true.
	 */
	public boolean spawnNetherCreatures()
	{
		return this.spawnNetherCreatures;
	}

	/**
	 * Builds the list once and caches it, even when no IDs are configured. Each ID is looked up,
	 * and a result equal to Blocks.field_150348_b is kept only when the ID is exactly
	 * "minecraft:air", compared case-sensitively here.
	 */
	public List<Block> getCaveReplacementBlocks()
	{
		if (this.caveReplacementBlocks == null)
		{
			final List<Block> blocks = new ArrayList<Block>();
			if (this.caveReplacementBlocksIDs != null)
				for (final String blockID : this.caveReplacementBlocksIDs)
				{
					final Block block = (Block) Block.field_149771_c.func_82594_a(blockID);
					if (block != Blocks.field_150350_a || blockID.equals("minecraft:air"))
						blocks.add(block);
				}

			// Fallback: when no ID is given or none survives the check, the list becomes
			// [Blocks.field_150348_b], so callers never get an empty list from this method.
			if (blocks.size() <= 0)
				blocks.add(Blocks.field_150348_b);

			this.caveReplacementBlocks = blocks;
		}

		return this.caveReplacementBlocks;
	}

	public Boolean cavePlaceBiomeBlocks()
	{
		return this.cavePlaceBiomeBlocks;
	}

	/**
	 * Same lookup, check and fallback as the cave list, but it runs only when
	 * ravineReplacementBlocksIDs is present. Without it, the method returns null and caches
	 * nothing.
	 */
	public List<Block> getRavineReplacementBlocks()
	{
		if (this.ravineReplacementBlocks == null && this.ravineReplacementBlocksIDs != null)
		{
			final List<Block> blocks = new ArrayList<Block>();
			for (final String blockID : this.ravineReplacementBlocksIDs)
			{
				final Block block = (Block) Block.field_149771_c.func_82594_a(blockID);
				if (block != Blocks.field_150350_a || blockID.equals("minecraft:air"))
					blocks.add(block);
			}

			if (blocks.size() <= 0)
				blocks.add(Blocks.field_150348_b);

			this.ravineReplacementBlocks = blocks;
		}

		return this.ravineReplacementBlocks;
	}

	public Boolean ravinePlaceBiomeBlocks()
	{
		return this.ravinePlaceBiomeBlocks;
	}

	public Integer getVillageSize()
	{
		return this.villageSize;
	}

	public Integer getVillageDistanceMax()
	{
		return this.villageDistanceMax;
	}

	public Integer getVillageDistanceMin()
	{
		return this.villageDistanceMin;
	}

	/**
	 * Assigns the list before filling it, then skips null or empty names. Each remaining name's
	 * lookup result is added without the Blocks.field_150350_a check used for caves and ravines.
	 * With no names, or only empty ones, the list is [Blocks.field_150348_b].
	 */
	public List<Block> getBiomeReplacementBlocks()
	{
		if (this.biomeReplacementBlocks == null)
		{
			this.biomeReplacementBlocks = new ArrayList<Block>();
			if (this.biomeReplacementBlocksIDs != null)
				for (final String blockName : this.biomeReplacementBlocksIDs)
					if (blockName != null && !blockName.isEmpty())
						this.biomeReplacementBlocks.add((Block) Block.field_149771_c.func_82594_a(blockName));

			if (this.biomeReplacementBlocks.size() < 1)
				this.biomeReplacementBlocks.add(Blocks.field_150348_b);
		}

		return this.biomeReplacementBlocks;
	}

	/**
	 * Same procedure as getBiomeReplacementBlocks, but the fallback entry is
	 * Blocks.field_150355_j. For example, a list of [""] ends up as [Blocks.field_150355_j].
	 */
	public List<Block> getSecondaryBiomeReplacementBlocks()
	{
		if (this.secondaryBiomeReplacementBlocks == null)
		{
			this.secondaryBiomeReplacementBlocks = new ArrayList<Block>();
			if (this.secondaryBiomeReplacementBlocksIDs != null)
				for (final String blockName : this.secondaryBiomeReplacementBlocksIDs)
					if (blockName != null && !blockName.isEmpty())
						this.secondaryBiomeReplacementBlocks.add((Block) Block.field_149771_c.func_82594_a(blockName));

			if (this.secondaryBiomeReplacementBlocks.size() < 1)
				this.secondaryBiomeReplacementBlocks.add(Blocks.field_150355_j);
		}

		return this.secondaryBiomeReplacementBlocks;
	}

	/**
	 * Unboxes the Boolean field, which defaults to false.
	 */
	public boolean generateSpawnPoint()
	{
		return this.generateSpawnPoint;
	}

	/**
	 * Returns the array itself, or null when the data gives no coordinates.
	 */
	public int[] getSpawnPointCoordinates()
	{
		return this.spawnPointCoordinates;
	}

	public Boolean decorateBiomes()
	{
		return this.decorateBiomes;
	}

	/**
	 * Returns the configured list as is, or null; the code here does not sort or check it.
	 */
	public List<Integer> getBedrockLayers()
	{
		return this.bedrockLayers;
	}

	public boolean infiniteSkyDimension()
	{
		return this.infiniteSkyDimension;
	}

	/**
	 * Unboxes the Byte default of 33, or the configured value.
	 */
	public byte getSkyIslandHeightModifier()
	{
		return this.skyIslandHeightModifier;
	}

	/**
	 * Unboxes the Byte default of 8, or the configured value.
	 */
	public byte getSkyIslandSize()
	{
		return this.skyIslandSize;
	}

	public double getSkyIslandTopHills()
	{
		return this.skyIslandTopHills;
	}

	public double getSkyIslandBottomHills()
	{
		return this.skyIslandBottomHills;
	}

	public String getGeneratorOptions()
	{
		return this.generatorOptions;
	}

	public ChunkProviderType getChunkProvider()
	{
		return this.chunkProvider;
	}

	/**
	 * Not cached: each call passes the unboxed biome ID to BiomeGenBase.func_150568_d again.
	 */
	public BiomeGenBase getBiome()
	{
		return BiomeGenBase.func_150568_d(this.biome);
	}

	public float getRainfall()
	{
		return this.rainfall.floatValue();
	}

	public WorldChunkManagerType getWorldChunkManager()
	{
		return this.worldChunkManager;
	}

	public WorldProviderType getWorldProvider()
	{
		return this.worldProvider;
	}

	/**
	 * Converts the boxed flag to a primitive for callers.
	 */
	public boolean keepLoaded()
	{
		return this.keepLoaded.booleanValue();
	}

	/**
	 * Looks up lakesBlockName on first call and caches a non-null result. A null lookup result is
	 * retried on every later call.
	 */
	public Block getLakesBlock()
	{
		if (this.lakesBlock == null && this.lakesBlockName != null)
			this.lakesBlock = (Block) Block.field_149771_c.func_82594_a(this.lakesBlockName);
		return this.lakesBlock;
	}

	/**
	 * Meta for the lakes block, returned boxed and null when unset.
	 */
	public Byte getLakesMeta()
	{
		return this.lakesMeta;
	}

	/**
	 * Lazy lookup of the lakes border block, cached the same way as getLakesBlock.
	 */
	public Block getLakesBorderBlock()
	{
		if (this.lakesBorderBlock == null && this.lakesBorderBlockName != null)
			this.lakesBorderBlock = (Block) Block.field_149771_c.func_82594_a(this.lakesBorderBlockName);
		return this.lakesBorderBlock;
	}

	public Byte getLakesBorderMeta()
	{
		return this.lakesBorderMeta;
	}

	/**
	 * Lazy lookup of the lava lakes block. The result is cached once it is non-null.
	 */
	public Block getLavaLakesBlock()
	{
		if (this.lavaLakesBlock == null && this.lavaLakesBlockName != null)
			this.lavaLakesBlock = (Block) Block.field_149771_c.func_82594_a(this.lavaLakesBlockName);
		return this.lavaLakesBlock;
	}

	public Byte getLavaLakesMeta()
	{
		return this.lavaLakesMeta;
	}

	/**
	 * Lazy lookup of the lava lakes border block, with the same retry-on-null behaviour.
	 */
	public Block getLavaLakesBorderBlock()
	{
		if (this.lavaLakesBorderBlock == null && this.lavaLakesBorderBlockName != null)
			this.lavaLakesBorderBlock = (Block) Block.field_149771_c.func_82594_a(this.lavaLakesBorderBlockName);
		return this.lavaLakesBorderBlock;
	}

	public Byte getLavaLakesBorderMeta()
	{
		return this.lavaLakesBorderMeta;
	}

	public Boolean renderWeather()
	{
		return this.renderWeather;
	}

	public Boolean renderRain()
	{
		return this.renderRain;
	}

	/**
	 * Returns the array itself; the code here does not check its length.
	 */
	public float[] getRainColors()
	{
		return this.rainColors;
	}

	public Boolean renderSnow()
	{
		return this.renderSnow;
	}

	public float[] getSnowColors()
	{
		return this.snowColors;
	}

	public Float getStarBrightness()
	{
		return this.starBrightness;
	}

	public Boolean renderStars()
	{
		return this.renderStars;
	}

	public float[] getStarColors()
	{
		return this.starColors;
	}

	public Boolean renderMoon()
	{
		return this.renderMoon;
	}

	public float[] getMoonColors()
	{
		return this.moonColors;
	}

	public Boolean renderSun()
	{
		return this.renderSun;
	}

	public float[] getSunColors()
	{
		return this.sunColors;
	}

	public Boolean enderStarfield()
	{
		return this.enderStarfield;
	}

	public Integer getEnderStarfieldColor()
	{
		return this.enderStarfieldColor;
	}

	public Boolean renderSky()
	{
		return this.renderSky;
	}

	public Boolean renderClouds()
	{
		return this.renderClouds;
	}

	/**
	 * Returns the Long as stored, or null when unset.
	 */
	public Long getCloudColor()
	{
		return this.cloudColor;
	}

	public Boolean generateMushrooms()
	{
		return this.generateMushrooms;
	}

	public Boolean generateNetherCaves()
	{
		return this.generateNetherCaves;
	}

	public Boolean generateFortresses()
	{
		return this.generateFortresses;
	}

	public Boolean generateMinables()
	{
		return this.generateMinables;
	}

	public Boolean generateOres()
	{
		return this.generateOres;
	}

	public Boolean generateGravel()
	{
		return this.generateGravel;
	}

	public Boolean generateDirt()
	{
		return this.generateDirt;
	}

	public Boolean generateBiomes()
	{
		return this.generateBiomes;
	}

	public Boolean generateScatteredFeatures()
	{
		return this.generateScatteredFeatures;
	}

	public Boolean generateVillages()
	{
		return this.generateVillages;
	}

	public Boolean generateStrongholds()
	{
		return this.generateStrongholds;
	}

	public Boolean generateMineshafts()
	{
		return this.generateMineshafts;
	}

	public Boolean generateRavines()
	{
		return this.generateRavines;
	}

	public Double getRavineMinimumSize()
	{
		return this.ravineMinimumSize;
	}

	public Float getRavineSizeMultiplier()
	{
		return this.ravineSizeMultiplier;
	}

	/**
	 * Resolves ravineFillBlockID on first use. The resolved block is kept only if the lookup gives
	 * a non-null result.
	 */
	public Block getRavineFillBlock()
	{
		if (this.ravineFillBlock == null && this.ravineFillBlockID != null)
			this.ravineFillBlock = (Block) Block.field_149771_c.func_82594_a(this.ravineFillBlockID);
		return this.ravineFillBlock;
	}

	public Double getCaveMinimumSize()
	{
		return this.caveMinimumSize;
	}

	public Float getCaveSizeMultiplier()
	{
		return this.caveSizeMultiplier;
	}

	/**
	 * Resolves caveFillBlockID on first use, with the same retry-on-null behaviour as the other
	 * block lookups.
	 */
	public Block getCaveFillBlock()
	{
		if (this.caveFillBlock == null && this.caveFillBlockID != null)
			this.caveFillBlock = (Block) Block.field_149771_c.func_82594_a(this.caveFillBlockID);
		return this.caveFillBlock;
	}

	public Boolean generateNetherLava()
	{
		return this.generateNetherLava;
	}

	public Boolean generateIce()
	{
		return this.generateIce;
	}

	public Boolean generateGlowstone()
	{
		return this.generateGlowstone;
	}

	public Boolean generateFire()
	{
		return this.generateFire;
	}

	public Boolean generateAnimals()
	{
		return this.generateAnimals;
	}

	public Boolean generateDungeons()
	{
		return this.generateDungeons;
	}

	public Boolean generateCaves()
	{
		return this.generateCaves;
	}

	public Boolean generateLavaLakes()
	{
		return this.generateLavaLakes;
	}

	public Boolean generateLakes()
	{
		return this.generateLakes;
	}

	/**
	 * Returns the cached entry list for a type, or builds it from biomeMap on first request. For
	 * example, if type "T" has two BiomeData whose getEntry gives one entry and one null, the
	 * result is a one-entry list that is cached. If both give null, "T" is added to
	 * failedBiomeLists and later calls return null at once.
	 */
	public List<BiomeManager.BiomeEntry> getBiomes(final String type)
	{
		if (!this.failedBiomeLists.contains(type))
		{
			List<BiomeManager.BiomeEntry> biomeList = this.biomeLists.get(type);
			if (biomeList != null)
				return biomeList;
			// A type missing from biomeMap returns null but is not marked as failed, so each later
			// call checks both maps again.
			final List<BiomeData> dataList = this.biomeMap.get(type);

			if (dataList != null)
			{
				biomeList = new ArrayList<BiomeManager.BiomeEntry>();
				for (final BiomeData data : dataList)
				{
					final BiomeManager.BiomeEntry entry = data.getEntry();
					if (entry != null)
						biomeList.add(entry);
				}

				// Only non-empty lists are cached, so callers get either a list with at least one
				// entry or null.
				if (biomeList.size() > 0)
				{
					this.biomeLists.put(type, biomeList);
					return biomeList;
				}

				this.failedBiomeLists.add(type);
			}
		}

		return null;
	}

	public boolean disableShore()
	{
		return this.disableShore;
	}

	public Integer getMushroomIslandSpawnRate()
	{
		return this.mushroomIslandSpawnRate;
	}

	public boolean disableMushroomIslands()
	{
		return this.disableMushroomIslands;
	}

	public Integer getOceanRemovalChance()
	{
		return this.oceanRemovalChance;
	}

	public boolean disableOceans()
	{
		return this.disableOceans;
	}

	public boolean disableHillBiomes()
	{
		return this.disableHillBiomes;
	}

	public boolean disableRareBiomes()
	{
		return this.disableRareBiomes;
	}

	public boolean disableRivers()
	{
		return this.disableRivers;
	}

	public boolean disableBiomeEdging()
	{
		return this.disableBiomeEdging;
	}

	/**
	 * Returns the array itself, or null when the data lists no biomes.
	 */
	public int[] getAllowedSpawnBiomes()
	{
		return this.allowedSpawnBiomes;
	}

	/**
	 * Unboxes a Boolean that defaults to false.
	 */
	public boolean clearDefaultSpawnBiomes()
	{
		return this.clearDefaultSpawnBiomes;
	}

	public Boolean canBlocksFreeze()
	{
		return this.canBlocksFreeze;
	}

	public Boolean canSnowAt()
	{
		return this.canSnowAt;
	}

	public Boolean canDoRainSnowIce()
	{
		return this.canDoRainSnowIce;
	}

	public Boolean canDoLightning()
	{
		return this.canDoLightning;
	}

	public Integer getSkyColor()
	{
		return this.skyColor;
	}

	public Boolean isDaytime()
	{
		return this.isDaytime;
	}

	/**
	 * Unboxes a Boolean that defaults to false.
	 */
	public boolean staticSpawnPoint()
	{
		return this.staticSpawnPoint;
	}

	public Integer getRespawnDimension()
	{
		return this.respawnDimension;
	}

	public Boolean shouldMapSpin()
	{
		return this.shouldMapSpin;
	}

	public Boolean doesXZShowFog()
	{
		return this.doesXZShowFog;
	}

	public Double getVoidFogYFactor()
	{
		return this.voidFogYFactor;
	}

	public Boolean hasVoidFog()
	{
		return this.hasVoidFog;
	}

	/**
	 * Returns the coordinate array as given; the code here does not check its length.
	 */
	public int[] getEntrancePortalLocation()
	{
		return this.entrancePortalLocation;
	}

	public Boolean isSkyColored()
	{
		return this.isSkyColored;
	}

	public Float getCloudHeight()
	{
		return this.cloudHeight;
	}

	/**
	 * Returns the configured color array, or null when unset.
	 */
	public float[] getFogColors()
	{
		return this.fogColors;
	}

	/**
	 * Unboxes a Boolean that defaults to false, as does disableFogColor below.
	 */
	public boolean staticFogColoring()
	{
		return this.staticFogColoring;
	}

	public boolean disableFogColor()
	{
		return this.disableFogColor;
	}

	public Boolean canRespawnHere()
	{
		return this.canRespawnHere;
	}

	public float[] getSunriseSunsetMultiplier()
	{
		return this.sunriseSunsetMultiplier;
	}

	public float[] getSunriseSunsetRGBA()
	{
		return this.sunriseSunsetRGBA;
	}

	public Boolean disableSunriseSunset()
	{
		return this.disableSunriseSunset;
	}

	/**
	 * Resolves spawnTopBlockString through the same block lookup. It caches a non-null result and
	 * retries on null.
	 */
	public Block getSpawnTopBlock()
	{
		if (this.spawnTopBlock == null && this.spawnTopBlockString != null)
			this.spawnTopBlock = (Block) Block.field_149771_c.func_82594_a(this.spawnTopBlockString);

		return this.spawnTopBlock;
	}

	public Integer getStaticMoonPhase()
	{
		return this.staticMoonPhase;
	}

	public Float getStaticCelestialAngle()
	{
		return this.staticCelestialAngle;
	}

	public Integer getDayLength()
	{
		return this.dayLength;
	}

	/**
	 * Resolves worldTypeString with WorldType.func_77130_a on first call. A null result is not
	 * cached, so the next call tries again.
	 */
	public WorldType getWorldType()
	{
		if (this.worldType == null && this.worldTypeString != null)
			this.worldType = WorldType.func_77130_a(this.worldTypeString);

		return this.worldType;
	}

	public Float getLightModifier()
	{
		return this.lightModifier;
	}

	/**
	 * Returned boxed, unlike the other false-default flags that are unboxed.
	 */
	public Boolean modifyLightOnServer()
	{
		return this.modifyLightOnServer;
	}

	public String getDimensionName()
	{
		return this.dimensionName;
	}

	public Boolean hasNoSky()
	{
		return this.hasNoSky;
	}

	public Boolean isHellWorld()
	{
		return this.isHellWorld;
	}

	public Boolean isSurfaceWorld()
	{
		return this.isSurfaceWorld;
	}

	/**
	 * Returns the boxed value, or null when the data leaves movement unscaled by this setting.
	 */
	public Double getMovementFactor()
	{
		return this.movementFactor;
	}

}

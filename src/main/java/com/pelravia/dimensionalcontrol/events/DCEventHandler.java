/*
 * Connects world events to per-dimension settings held in ConfigurationManager.instance. The
 * generation handlers look up the DimensionDefinition for the world's field_76574_g and then deny
 * the event or rewrite blocks. They do this at three points: biome block replacement on a chunk's
 * raw arrays, and the start of population and of decoration on the live world. World load wraps
 * the world's info in WorldInfoCustom and, where field_72995_K is true, installs cloud, sky and
 * weather renderers; unload drops the world's chunk provider data. The other handlers turn clicked
 * blocks into portals, pass void falls to voidTeleport, teleport players who use teleport items,
 * and advance portal cooldowns every 20 ticks of dimension 0.
 */
package com.pelravia.dimensionalcontrol.events;

import com.pelravia.dimensionalcontrol.DimensionalControl;
import com.pelravia.dimensionalcontrol.block.ModBlocks;
import com.pelravia.dimensionalcontrol.blockreplacement.BlockDefinition;
import com.pelravia.dimensionalcontrol.blockreplacement.GenerationPoint;
import com.pelravia.dimensionalcontrol.client.render.CloudRendererCustom;
import com.pelravia.dimensionalcontrol.client.render.SkyRendererCustom;
import com.pelravia.dimensionalcontrol.client.render.WeatherRendererCustom;
import com.pelravia.dimensionalcontrol.config.ConfigurationManager;
import com.pelravia.dimensionalcontrol.config.DimensionDefinition;
import com.pelravia.dimensionalcontrol.config.TeleportItemDefinition;
import com.pelravia.dimensionalcontrol.core.Hooks;
import com.pelravia.dimensionalcontrol.mapgen.WorldGenLakesCustom;
import com.pelravia.dimensionalcontrol.util.ChunkProviderExtraData;
import com.pelravia.dimensionalcontrol.util.PortalTeleporter;
import com.pelravia.dimensionalcontrol.util.WorldInfoCustom;
import com.pelravia.lib.events.OnItemRightClickEvent;

import cpw.mods.fml.common.eventhandler.Event.Result;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.DamageSource;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.terraingen.ChunkProviderEvent;
import net.minecraftforge.event.terraingen.DecorateBiomeEvent;
import net.minecraftforge.event.terraingen.InitMapGenEvent;
import net.minecraftforge.event.terraingen.OreGenEvent;
import net.minecraftforge.event.terraingen.PopulateChunkEvent;
import net.minecraftforge.event.world.WorldEvent;

/**
 * Holds no state of its own. Every handler reads ConfigurationManager.instance, so the handlers
 * share that object's state and depend on no call order among themselves beyond the priorities set
 * on some of them.
 */
public class DCEventHandler {
	/**
	 * LOWEST priority makes this run after handlers of higher priority, so event.newGen is the
	 * generator they left in place, and that is what gets recorded for event.type.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void getModdedMapGen(InitMapGenEvent event) {
		ConfigurationManager.instance.addMapGen(event.newGen, event.type);
	}

	@SubscribeEvent
	public void onEntityAttacked(LivingAttackEvent event) {
		// Acts only where the world's field_72995_K is false, so the teleport and the cancel
		// happen on that side alone.
		if (!event.entityLiving.field_70170_p.field_72995_K) {
			// All four conditions must hold: an EntityPlayerMP, that exact DamageSource instance,
			// any amount other than Float.MAX_VALUE, and a Y at or below 0. A hit of exactly
			// Float.MAX_VALUE is left to do its damage.
			if (event.entityLiving instanceof EntityPlayerMP && event.source == DamageSource.field_76380_i && event.ammount != Float.MAX_VALUE && event.entityLiving.field_70163_u <= 0.0) {
				// The int casts truncate toward zero, so an X of -3.7 becomes -3. The attack is
				// canceled only when voidTeleport returns true, so a refused teleport still lets
				// the damage through.
				if (ConfigurationManager.instance.voidTeleport((EntityPlayerMP) event.entityLiving, event.entityLiving.field_70170_p, (int) event.entityLiving.field_70165_t, (int) event.entityLiving.field_70163_u, (int) event.entityLiving.field_70161_v)) {
					event.setCanceled(true);
				}
			}
		}
	}

	@SubscribeEvent
	public void onChunkPopulate(PopulateChunkEvent.Populate event) {
		if (!event.world.field_72995_K) {
			DimensionDefinition definition = ConfigurationManager.instance.getDimensionDefinition(event.world.field_73011_w.field_76574_g);

			if (definition != null) {
				// Lakes and lava lakes are denied whenever the definition sets any value, true or
				// false, because onDecorateBiomePre makes its own lakes when the value is true;
				// false therefore yields no lakes at all.
				if (event.type == PopulateChunkEvent.Populate.EventType.LAKE) {
					if (definition.generateLakes() != null) {
						event.setResult(Result.DENY);
					}
				} else if (event.type == PopulateChunkEvent.Populate.EventType.LAVA) {
					if (definition.generateLavaLakes() != null) {
						event.setResult(Result.DENY);
					}
				} else if (event.type == PopulateChunkEvent.Populate.EventType.DUNGEON) {
					// For this flag and the ones after it, null and true both leave the result
					// untouched, since true does not force ALLOW; only false denies.
					Boolean generateDungeons = definition.generateDungeons();

					if (generateDungeons != null) {
						if (!generateDungeons) {
							event.setResult(Result.DENY);
						}
					}
				} else if (event.type == PopulateChunkEvent.Populate.EventType.ANIMALS) {
					Boolean generateAnimals = definition.generateAnimals();

					if (generateAnimals != null) {
						if (!generateAnimals) {
							event.setResult(Result.DENY);
						}
					}
				} else if (event.type == PopulateChunkEvent.Populate.EventType.CUSTOM) {

				} else if (event.type == PopulateChunkEvent.Populate.EventType.FIRE) {
					Boolean generateFire = definition.generateFire();

					if (generateFire != null) {
						if (!generateFire) {
							event.setResult(Result.DENY);
						}
					}
				} else if (event.type == PopulateChunkEvent.Populate.EventType.GLOWSTONE) {
					Boolean generateGlowstone = definition.generateGlowstone();

					if (generateGlowstone != null) {
						if (!generateGlowstone) {
							event.setResult(Result.DENY);
						}
					}
				} else if (event.type == PopulateChunkEvent.Populate.EventType.ICE) {
					Boolean generateIce = definition.generateIce();

					if (generateIce != null) {
						if (!generateIce) {
							event.setResult(Result.DENY);
						}
					}
				} else if (event.type == PopulateChunkEvent.Populate.EventType.NETHER_LAVA) {
					Boolean generateNetherLava = definition.generateNetherLava();

					if (generateNetherLava != null) {
						if (!generateNetherLava) {
							event.setResult(Result.DENY);
						}
					}
				} else if (event.type.name().equalsIgnoreCase("FORESTRY_HIVES")) {
					Boolean generateForestryHives = definition.generateForestryHives();

					if (generateForestryHives != null && !generateForestryHives) {
						event.setResult(Result.DENY);
					}
				}
			}
		}
	}

	/**
	 * HIGHEST priority runs this before lower-priority handlers, so they see the replaced blocks
	 * and any DENY result set below.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public void onBiomeBlockReplacement(ChunkProviderEvent.ReplaceBiomeBlocks event) {
		if (event.world != null) {
			DimensionDefinition definition = ConfigurationManager.instance.getDimensionDefinition(event.world.field_73011_w.field_76574_g);

			if (definition != null) {
				Map<Block, Map<Byte, BlockDefinition>> replacements = definition.getBlockReplacementMapForType(GenerationPoint.BIOME_BLOCK_REPLACEMENT);
				if (replacements != null) {
					// The array holds 256 columns of maxY entries each, so 65536 entries give a
					// maxY of 256. The index is (z * 16 + x) * maxY + y; for example, x 1, z 2, y
					// 10 maps to 33 * 256 + 10 = 8458.
					int maxY = event.blockArray.length / 256;

					for (int x = 0; x < 16; x++) {
						for (int z = 0; z < 16; z++) {
							for (int y = 0; y < event.blockArray.length / 256; y++) {
								int index = (z * 16 + x) * maxY + y;
								// A null entry is looked up as Blocks.field_150350_a, so rules
								// keyed on that block also match empty slots.
								Block block = event.blockArray[index] != null ? event.blockArray[index] : Blocks.field_150350_a;
								if (replacements.containsKey(block)) {
									Map<Byte, BlockDefinition> metas = replacements.get(block);
									// The metadata at the same index selects the rule. A listed
									// block that has no entry for this meta stays as it is.
									if (metas.containsKey(event.metaArray[index])) {
										BlockDefinition replacementDefinition = metas.get(event.metaArray[index]);
										// Both bounds are strict: with getAbove() at 10 and
										// getBelow() at 20, only y 11 to 19 are replaced.
										if (y < replacementDefinition.getBelow()) {
											if (y > replacementDefinition.getAbove()) {
												event.blockArray[index] = replacementDefinition.getBlock();
												event.metaArray[index] = replacementDefinition.getMeta();
											}
										}
									}
								}
							}
						}
					}
				}

				// Any non-null value denies the default biome block pass. True runs the pass below
				// in its place; false leaves the blocks as the replacement loop above left them.
				Boolean generateBiomes = definition.generateBiomes();
				if (generateBiomes != null) {
					event.setResult(Result.DENY);

					if (generateBiomes) {
						List<Integer> bedrockLayers = definition.getBedrockLayers();
						List<Block> biomeReplacementBlocks = definition.getBiomeReplacementBlocks();
						List<Block> secondaryBiomeReplacementBlocks = definition.getSecondaryBiomeReplacementBlocks();
						int maxY = event.blockArray.length / 256;
						BiomeGenBase biome;

						for (int x = 0; x < 16; ++x) {
							for (int z = 0; z < 16; ++z) {
								biome = event.biomeArray[x * 16 + z];//Uses the chunk's list of biomes
								int depth = 5;//we need this to trigger air check in ravines
								for (int y = maxY - 1; y > -1; y--) {//do blocks from top to bottom
									// Tracing a column from the top: an empty slot sets depth to
									// -1. The next listed block raises it to 0 and gets
									// biome.field_76752_A, the next three reach 1 to 3 and get
									// biome.field_76753_B, and from 4 on the blocks stay. Starting
									// at 5 means a column whose top blocks are listed gets no
									// surface until an empty slot is met.
									int index = (z * 16 + x) * maxY + y;
									// Bedrock layers are checked first and win over every other
									// rule. They write only the block, not its meta, and reset
									// depth to 5, so the blocks just under a layer get no surface.
									if (bedrockLayers != null && bedrockLayers.contains(y)) {//Replaces blocks with bedrock based on layer
										event.blockArray[index] = Blocks.field_150357_h;
										depth = 5;
									} else if (biomeReplacementBlocks.contains(event.blockArray[index])) {//Replaces blocks with surface or subsurface depending on depth
										// The increment runs before the compare, so the block
										// right after an empty slot sees 0. Depths past 3 keep
										// climbing with no further change.
										if (++depth == 0) {
											event.blockArray[index] = biome.field_76752_A;
										} else if (depth < 4) {
											event.blockArray[index] = biome.field_76753_B;
										}
									} else if (event.blockArray[index] == Blocks.field_150350_a || event.blockArray[index] == null) {//Used to check for ravines
										depth = -1;
									} else if (secondaryBiomeReplacementBlocks.contains(event.blockArray[index])) {//Used to determine depth
										// A secondary block is left as it is but sets depth to 0,
										// so the listed blocks beneath it skip field_76752_A and
										// take field_76753_B at depths 1 to 3.
										depth = 0;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Unlike the other generation handlers, this one does not check field_72995_K. A false
	 * generateMinables denies every ore type and returns before the switch.
	 */
	@SubscribeEvent
	public void onGenerateOre(OreGenEvent.GenerateMinable event) {
		DimensionDefinition definition = ConfigurationManager.instance.getDimensionDefinition(event.world.field_73011_w.field_76574_g);

		if (definition != null) {
			Boolean generateMinables = definition.generateMinables();

			if (generateMinables != null) {
				if (!generateMinables) {
					event.setResult(Result.DENY);
					return;
				}
			}
		}

		// With no definition, every case below leaves the result as it is.
		switch (event.type) {
		case DIRT:
			if (definition != null) {
				Boolean generateDirt = definition.generateDirt();
				if (generateDirt != null) {
					if (!generateDirt) {
						event.setResult(Result.DENY);
					}
				}
			}
			break;
		case GRAVEL:
			if (definition != null) {
				Boolean generateGravel = definition.generateGravel();
				if (generateGravel != null) {
					if (!generateGravel) {
						event.setResult(Result.DENY);
					}
				}
			}
			break;
		// The seven ore cases from COAL to REDSTONE all read the same generateOres flag. Types
		// that are not listed reach default and are left alone.
		case COAL:
			if (definition != null) {
				Boolean generateOres = definition.generateOres();
				if (generateOres != null) {
					if (!generateOres) {
						event.setResult(Result.DENY);
					}
				}
			}
			break;
		case DIAMOND:
			if (definition != null) {
				Boolean generateOres = definition.generateOres();
				if (generateOres != null) {
					if (!generateOres) {
						event.setResult(Result.DENY);
					}
				}
			}
			break;
		case GOLD:
			if (definition != null) {
				Boolean generateOres = definition.generateOres();
				if (generateOres != null) {
					if (!generateOres) {
						event.setResult(Result.DENY);
					}
				}
			}
			break;
		case IRON:
			if (definition != null) {
				Boolean generateOres = definition.generateOres();
				if (generateOres != null) {
					if (!generateOres) {
						event.setResult(Result.DENY);
					}
				}
			}
			break;
		case LAPIS:
			if (definition != null) {
				Boolean generateOres = definition.generateOres();
				if (generateOres != null) {
					if (!generateOres) {
						event.setResult(Result.DENY);
					}
				}
			}
			break;
		case QUARTZ:
			if (definition != null) {
				Boolean generateOres = definition.generateOres();
				if (generateOres != null) {
					if (!generateOres) {
						event.setResult(Result.DENY);
					}
				}
			}
			break;
		case REDSTONE:
			if (definition != null) {
				Boolean generateOres = definition.generateOres();
				if (generateOres != null) {
					if (!generateOres) {
						event.setResult(Result.DENY);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@SubscribeEvent
	public void onChunkPopulated(PopulateChunkEvent.Post event) {
		if (!event.world.field_72995_K) {
		}
	}

	/**
	 * HIGHEST priority applies the POPULATION replacements to the live world before other Pre
	 * handlers run and before population adds its features.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public void onPopulateChunkPre(PopulateChunkEvent.Pre event) {
		if (!event.world.field_72995_K) {
			DimensionDefinition definition = ConfigurationManager.instance.getDimensionDefinition(event.world.field_73011_w.field_76574_g);

			if (definition != null) {
				Map<Block, Map<Byte, BlockDefinition>> replacements = definition.getBlockReplacementMapForType(GenerationPoint.POPULATION);
				if (replacements != null) {
					for (int x = 0; x < 16; x++) {
						// Here chunkX and chunkZ are chunk indices, hence the multiplication by
						// 16: chunk 2 starts at block 32.
						int realX = x + event.chunkX * 16;
						for (int z = 0; z < 16; z++) {
							int realZ = z + event.chunkZ * 16;
							// The height is fixed at 256, unlike the array-sized biome pass, so
							// each chunk costs 65536 block lookups.
							for (int y = 0; y < 256; y++) {
								Block block = event.world.func_147439_a(realX, y, realZ);
								if (replacements.containsKey(block)) {
									Map<Byte, BlockDefinition> metas = replacements.get(block);
									// The (byte) cast makes the key box to a Byte. An int would
									// box to an Integer and never equal a Byte key of the map.
									if (metas.containsKey((byte) event.world.func_72805_g(realX, y, realZ))) {
										BlockDefinition replacementDefinition = metas.get((byte) event.world.func_72805_g(realX, y, realZ));
										if (y < replacementDefinition.getBelow()) {
											if (y > replacementDefinition.getAbove()) {
												event.world.func_147465_d(realX, y, realZ, replacementDefinition.getBlock(), replacementDefinition.getMeta(), 0);
											}
										}
									}
								}
							}
						}
					}
				}

				// This runs after the replacements, and only for dimensions that have a
				// definition. Worlds without chunk provider data are skipped.
				ChunkProviderExtraData data = ConfigurationManager.instance.getChunkProviderData(event.world);
				if (data != null) {
					data.populateChunkPre(event);
				}
			}
		}
	}

	/**
	 * Adds the handler's own lakes, whose default form onChunkPopulate denies, and then applies
	 * the DECORATION replacements.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public void onDecorateBiomePre(DecorateBiomeEvent.Pre event) {
		if (!event.world.field_72995_K) {
			DimensionDefinition definition = ConfigurationManager.instance.getDimensionDefinition(event.world.field_73011_w.field_76574_g);

			if (definition != null) {
				Boolean generateLakes = definition.generateLakes();
				if (generateLakes != null) {
					if (generateLakes) {
						// One chance in 4 per chunk.
						if (event.world.field_73012_v.nextInt(4) == 0) {
							Block lakesBlock = definition.getLakesBlock();
							Byte lakesMeta = definition.getLakesMeta();
							Block lakesBorderBlock = definition.getLakesBorderBlock();
							// The defaults are Blocks.field_150355_j and meta 0, and the border
							// block is passed as given, null included. Arguments evaluate left to
							// right, so the world random is drawn for x, then y, then z, and
							// reordering them changes what a seed generates. Here chunkX is added
							// without multiplying by 16, as a block coordinate, unlike in
							// onPopulateChunkPre.
							Byte lakesBorderMeta = definition.getLakesBorderMeta();
							(new WorldGenLakesCustom(lakesBlock != null ? lakesBlock : Blocks.field_150355_j, lakesMeta != null ? lakesMeta : (byte) 0, lakesBorderBlock, lakesBorderMeta != null ? lakesBorderMeta : (byte) 0)).func_76484_a(event.world, event.world.field_73012_v, event.chunkX + event.world.field_73012_v.nextInt(16) + 8, event.world.field_73012_v.nextInt(256), event.chunkZ + event.world.field_73012_v.nextInt(16) + 8);
						}
					}
				}

				Boolean generateLavaLakes = definition.generateLavaLakes();
				if (generateLavaLakes != null) {
					if (generateLavaLakes) {
						// One chance in 8 per chunk.
						if (event.world.field_73012_v.nextInt(8) == 0) {
							Block lavaLakesBlock = definition.getLavaLakesBlock();
							Byte lavaLakesMeta = definition.getLavaLakesMeta();
							Block lavaLakesBorderBlock = definition.getLavaLakesBorderBlock();
							// The lava defaults are Blocks.field_150353_l and meta 0. Here y is
							// drawn from the random before x and z.
							Byte lavaLakesBorderMeta = definition.getLavaLakesBorderMeta();
							// nextInt(248) + 8 gives a value from 8 to 255.
							int y = event.world.field_73012_v.nextInt(248) + 8;
							// Below 63 the lake is always tried. At 63 or above only one roll in
							// 10 passes, so the chance per chunk there is 1 in 80.
							if (y < 63 || event.world.field_73012_v.nextInt(10) == 0) {
								(new WorldGenLakesCustom(lavaLakesBlock != null ? lavaLakesBlock : Blocks.field_150353_l, lavaLakesMeta != null ? lavaLakesMeta : (byte) 0, lavaLakesBorderBlock, lavaLakesBorderMeta != null ? lavaLakesBorderMeta : (byte) 0)).func_76484_a(event.world, event.world.field_73012_v, event.chunkX + event.world.field_73012_v.nextInt(16) + 8, y, event.chunkZ + event.world.field_73012_v.nextInt(16) + 8);
							}
						}
					}
				}

				// This runs after both lake steps, so the blocks they place can be replaced too.
				// Here x and z span chunkX to chunkX + 15, the same block coordinates as above.
				Map<Block, Map<Byte, BlockDefinition>> replacements = definition.getBlockReplacementMapForType(GenerationPoint.DECORATION);
				if (replacements != null) {
					for (int x = 0; x < 16; x++) {
						int realX = x + event.chunkX;
						for (int z = 0; z < 16; z++) {
							int realZ = z + event.chunkZ;
							for (int y = 0; y < 256; y++) {
								Block block = event.world.func_147439_a(realX, y, realZ);
								if (replacements.containsKey(block)) {
									Map<Byte, BlockDefinition> metas = replacements.get(block);
									if (metas.containsKey((byte) event.world.func_72805_g(realX, y, realZ))) {
										BlockDefinition replacementDefinition = metas.get((byte) event.world.func_72805_g(realX, y, realZ));
										if (y < replacementDefinition.getBelow()) {
											if (y > replacementDefinition.getAbove()) {
												event.world.func_147465_d(realX, y, realZ, replacementDefinition.getBlock(), replacementDefinition.getMeta(), 0);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@SubscribeEvent
	public void onDecorate(DecorateBiomeEvent.Decorate event) {
		if (!event.world.field_72995_K) {
			DimensionDefinition definition = ConfigurationManager.instance.getDimensionDefinition(event.world.field_73011_w.field_76574_g);

			if (definition != null) {
				// A false decorateBiomes denies every decoration type and returns. Otherwise only
				// SHROOM has its own flag, read from generateMushrooms.
				Boolean decorateBiomes = definition.decorateBiomes();

				if (decorateBiomes != null) {
					if (!decorateBiomes) {
						event.setResult(Result.DENY);
						return;
					}
				}

				switch (event.type) {
				case SHROOM:
					Boolean generate = definition.generateMushrooms();
					if (generate != null) {
						if (!generate) {
							event.setResult(Result.DENY);
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}

	@SubscribeEvent
	public void onWorldLoad(WorldEvent.Load event) {
		// This runs on both sides for every load, with or without a definition. A world already
		// holding a WorldInfoCustom is rewrapped around its parent, so wrappers do not nest when a
		// world loads again.
		if (!(event.world.field_72986_A instanceof WorldInfoCustom)) {
			DimensionalControl.instance.getLog().debug("Wrapping WorldInfo " + event.world.field_73011_w.field_76574_g);
			event.world.field_72986_A = new WorldInfoCustom(event.world, event.world.field_72986_A, event.world.field_73011_w.field_76574_g);
		} else {
			DimensionalControl.instance.getLog().debug("ReWrapping WorldInfo " + event.world.field_73011_w.field_76574_g);
			event.world.field_72986_A = new WorldInfoCustom(event.world, ((WorldInfoCustom) event.world.field_72986_A).getParent(), event.world.field_73011_w.field_76574_g);
		}
		// The branch where field_72995_K is true only sets the cloud color and renderers. The
		// other side passes the chunk provider's field_73246_d to Hooks.provideChunkPre.
		if (event.world.field_72995_K) {
			DimensionDefinition definition = ConfigurationManager.instance.getDimensionDefinition(event.world.field_73011_w.field_76574_g);

			if (definition != null) {
				Long cloudColor = definition.getCloudColor();
				if (cloudColor != null) {
					event.world.field_73001_c = cloudColor;
				}

				Boolean renderClouds = definition.renderClouds();
				// A cloud renderer is installed only when renderClouds is explicitly false, and an
				// existing CloudRendererCustom is kept.
				if (renderClouds != null && !renderClouds) {
					if (!(event.world.field_73011_w.getCloudRenderer() instanceof CloudRendererCustom)) {
						event.world.field_73011_w.setCloudRenderer(new CloudRendererCustom(renderClouds));
					}
				}

				// A custom sky renderer that is already set is kept, so a later load does not
				// rebuild it from a changed definition. A new one is made only when at least one
				// sky setting is non-null, and null settings are passed through as they are.
				if (!(event.world.field_73011_w.getSkyRenderer() instanceof SkyRendererCustom)) {
					Boolean renderSky = definition.renderSky();
					Boolean enderStarfield = definition.enderStarfield();
					Integer enderStarfieldColor = definition.getEnderStarfieldColor();
					Boolean renderSun = definition.renderSun();
					float[] sunColors = definition.getSunColors();
					Boolean renderMoon = definition.renderMoon();
					float[] moonColors = definition.getMoonColors();
					float[] starColors = definition.getStarColors();
					Boolean renderStars = definition.renderStars();
					if (renderSky != null || enderStarfield != null || enderStarfieldColor != null || renderSun != null || sunColors != null || renderMoon != null || moonColors != null || starColors != null || renderStars != null) {
						event.world.field_73011_w.setSkyRenderer(new SkyRendererCustom(renderSky, enderStarfield, enderStarfieldColor, renderSun, sunColors, renderMoon, moonColors, starColors, renderStars));
					}
				}

				// Weather follows the same rule: an existing custom renderer is kept; otherwise
				// one is built only when at least one of the five weather settings is non-null.
				if (!(event.world.field_73011_w.getWeatherRenderer() instanceof WeatherRendererCustom)) {
					Boolean renderWeather = definition.renderWeather();
					Boolean renderRain = definition.renderRain();
					float[] rainColors = definition.getRainColors();
					Boolean renderSnow = definition.renderSnow();
					float[] snowColors = definition.getSnowColors();
					if (renderWeather != null || renderRain != null || rainColors != null || renderSnow != null || snowColors != null) {
						event.world.field_73011_w.setWeatherRenderer(new WeatherRendererCustom(renderWeather, renderRain, rainColors, renderSnow, snowColors));
					}
				}
			}
		} else if (event.world.func_72863_F() instanceof ChunkProviderServer) {
			// Chunks read from the save never reach provideChunk, so the extra data is made here.
			Hooks.provideChunkPre(((ChunkProviderServer) event.world.func_72863_F()).field_73246_d, event.world);
		}
	}

	@SubscribeEvent
	public void onWorldUnload(WorldEvent.Unload event) {
		// Runs on both sides for every world, with or without a definition.
		ConfigurationManager.instance.removeChunkProviderData(event.world);
	}

	@SubscribeEvent
	public void onPlayerBlockInteract(PlayerInteractEvent event) {
		// Only right clicks on a block are handled, and only where field_72995_K is false.
		if (!event.world.field_72995_K && event.action == PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK) {
			Block clickedBlock = event.world.func_147439_a(event.x, event.y, event.z);
			// The key set is scanned and compared by identity. The matching block's inner map then
			// names the items that turn it into a portal.
			for (Block block : ConfigurationManager.instance.blockToItemToPortalIDMap.keySet()) {
				if (block == clickedBlock) {
					for (String itemName : ConfigurationManager.instance.blockToItemToPortalIDMap.get(block).keySet()) {
						ItemStack heldItemStack = event.entityPlayer.func_70694_bm();

						if (heldItemStack != null) {
							// Items are compared by the registry name taken from
							// Item.field_150901_e. A null held stack matches nothing.
							if (Item.field_150901_e.func_148750_c(heldItemStack.func_77973_b()).equals(itemName)) {
								// The first matching item wins: the clicked block becomes
								// ModBlocks.blockPortalCustom with the portal ID from the map as
								// its meta, and the method returns. The event is not canceled, and
								// the held item is not consumed here.
								event.world.func_147465_d(event.x, event.y, event.z, ModBlocks.blockPortalCustom, ConfigurationManager.instance.blockToItemToPortalIDMap.get(block).get(itemName), 3);
								return;
							}
						}
					}
				}
			}
		}
	}

	@SubscribeEvent
	public void worldTickEvent(TickEvent.WorldTickEvent event) {
		if (!event.world.field_72995_K) {
			// Portal cooldowns and timers advance only from dimension 0, in the START phase, when
			// func_82737_E() (the total time) is a multiple of 20. So they do not advance while that
			// world is not ticking.
			if (event.world.field_73011_w.field_76574_g == 0) {
				if (event.phase == TickEvent.Phase.START && event.world.func_82737_E() % 20 == 0) {
					ConfigurationManager.instance.tickPortalCooldowns();
					ConfigurationManager.instance.deincrementPortalTimers();
				}
			}
		}
	}

	@SubscribeEvent
	public void onItemRightClick(OnItemRightClickEvent event) {
		if (!event.world.field_72995_K) {
			String itemName = Item.field_150901_e.func_148750_c(event.itemStack.func_77973_b());
			// Items without a TeleportItemDefinition are ignored.
			TeleportItemDefinition definition = ConfigurationManager.instance.getTeleportItemDefinition(itemName);
			if (definition != null) {
				List<Integer> fromDimensions = definition.getFromDimensions();
				// A null or empty fromDimensions list allows use from any dimension. Otherwise the
				// current field_76574_g must be in the list.
				if (fromDimensions == null || fromDimensions.size() < 1 || fromDimensions.contains(event.world.field_73011_w.field_76574_g)) {
					// event.player must be an EntityPlayerMP at this point, or the cast throws.
					EntityPlayerMP player = (EntityPlayerMP) event.player;
					UUID uuid = player.func_110124_au();

					// The target dimension's world is loaded as the game loads it; nothing happens,
					// and no item is consumed, if that dimension does not exist.
					WorldServer world = MinecraftServer.func_71276_C().func_71218_a(definition.getToDimension());
					if (world != null) {
						switch (definition.getPortalType()) {
						case SPAWN:
							// SPAWN targets func_72861_E of the target world. A null result skips
							// the teleport, the consumption and the cooldown.
							ChunkCoordinates coords = world.func_72861_E();
							if (coords != null) {
								DimensionDefinition dimensionDefinition = ConfigurationManager.instance.getDimensionDefinition(world.field_73011_w.field_76574_g);
								boolean useSpawnY = false;
								if (dimensionDefinition != null) {
									// When generateSpawnPoint() is true, the spawn's own Y is
									// kept. Otherwise Y comes from func_72825_h at the spawn's X
									// and Z.
									useSpawnY = dimensionDefinition.generateSpawnPoint();
								}
								int posY;
								if (useSpawnY) {
									posY = coords.field_71572_b;
								} else {
									posY = world.func_72825_h(coords.field_71574_a, coords.field_71573_c);
								}
								// The stack is reduced before the teleport, so a stack of 3 is
								// left at 2.
								if (definition.consume()) {
									--event.itemStack.field_77994_a;
								}
								if (definition.dropItems()) {
									if (definition.consume()) {
										// The game puts a used stack whose size changed back in the hand, so the rest of
										// it is dropped as a copy and the used stack emptied.
										player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, event.itemStack.func_77946_l());
										event.itemStack.field_77994_a = 0;
									}
									// The inventory's func_70436_m runs whenever dropItems() is
									// true, whether or not consume() is true.
									player.field_71071_by.func_70436_m();
								}
								new PortalTeleporter(world).teleport(player, world, coords.field_71574_a, posY, coords.field_71573_c);
								// Each successful teleport of any type ends with
								// putPlayerOnCooldown(uuid, 5). This method checks no cooldown
								// before teleporting.
								ConfigurationManager.instance.putPlayerOnCooldown(uuid, 5);
							}
							break;
						case SAME:
							if (definition.consume()) {
								--event.itemStack.field_77994_a;
							}
							if (definition.dropItems()) {
								if (definition.consume()) {
									player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, event.itemStack.func_77946_l());
									event.itemStack.field_77994_a = 0;
								}
								player.field_71071_by.func_70436_m();
							}
							// SAME keeps the player's current X, Y and Z as doubles and changes
							// only the dimension.
							new PortalTeleporter(world).teleport(player, world, player.field_70165_t, player.field_70163_u, player.field_70161_v);
							ConfigurationManager.instance.putPlayerOnCooldown(uuid, 5);
							break;
						case SPECIFIC:
							float targetCoords[] = definition.getCoords();
							// Fewer than three coordinates makes this a no-op. Five or more also
							// pass targetCoords[3] and targetCoords[4] to the teleport.
							if (targetCoords != null && targetCoords.length > 2) {
								if (definition.consume()) {
									--event.itemStack.field_77994_a;
								}
								if (definition.dropItems()) {
									if (definition.consume()) {
										player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, event.itemStack.func_77946_l());
										event.itemStack.field_77994_a = 0;
									}
									player.field_71071_by.func_70436_m();
								}
								// Three or four values teleport to the first three. A fourth value
								// on its own is ignored.
								if (targetCoords.length < 5) {
									new PortalTeleporter(world).teleport(player, world, targetCoords[0], targetCoords[1], targetCoords[2]);
								} else {
									new PortalTeleporter(world).teleport(player, world, targetCoords[0], targetCoords[1], targetCoords[2], targetCoords[3], targetCoords[4]);
								}
								ConfigurationManager.instance.putPlayerOnCooldown(uuid, 5);
							}
							break;
						default:
							break;
						}
					}
				}
			}
		}
	}
}

package com.pelravia.dimensionalcontrol.block;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;

/**
 * The mod's blocks, made and registered on pre-init.
 */
public class ModBlocks {

    public static Block blockPortalCustom;

    public static void init() {
        // Kept in a static so portalTeleport can place this block at the arrival.
        blockPortalCustom = GameRegistry.registerBlock(new BlockPortalCustom(), "dimensionalcontrol:portalCustom");
    }
}

package com.pelravia.dimensionalcontrol.block;

import com.pelravia.dimensionalcontrol.config.ConfigurationManager;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

/**
 * The custom portal; its metadata is the portal's ID. A server player touching it waits for the
 * teleport, unless on cooldown.
 */
public class BlockPortalCustom extends Block {

    @Override
    public void func_149670_a(World world, int x, int y, int z, Entity entity) {
        if (!world.field_72995_K && entity instanceof EntityPlayerMP) {
            ConfigurationManager.instance.startPortalTimer((EntityPlayerMP) entity, world.func_72805_g(x, y, z));
        }
    }
}

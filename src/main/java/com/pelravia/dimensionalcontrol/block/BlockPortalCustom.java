package com.pelravia.dimensionalcontrol.block;

import com.pelravia.dimensionalcontrol.config.ConfigurationManager;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/**
 * The custom portal; its metadata is the portal's ID. A server player touching it waits for the
 * teleport, unless on cooldown. Like the nether portal, it has no collision box, so a player can
 * stand in it.
 */
public class BlockPortalCustom extends Block {

    public BlockPortalCustom() {
        super(Material.field_151567_E);
    }

    /**
     * Without a collision box, a player can stand inside the block and keep touching it.
     */
    @Override
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        return null;
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    @Override
    public void func_149670_a(World world, int x, int y, int z, Entity entity) {
        // Server side and players only. The metadata (0 to 15) is the portal ID, and
        // startPortalTimer ignores repeats while a player is waiting or on cooldown.
        if (!world.field_72995_K && entity instanceof EntityPlayerMP) {
            ConfigurationManager.instance.startPortalTimer((EntityPlayerMP) entity, world.func_72805_g(x, y, z));
        }
    }
}

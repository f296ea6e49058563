package com.pelravia.dimensionalcontrol.util;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/**
 * Moves a player into a world's dimension at an exact place.
 */
public class PortalTeleporter {

    private final WorldServer worldServer;

    public PortalTeleporter(WorldServer worldServer) {
        this.worldServer = worldServer;
    }

    public void teleport(EntityPlayerMP player, World world, double x, double y, double z) {
    }

    public void teleport(EntityPlayerMP player, World world, double x, double y, double z, float yaw, float pitch) {
    }
}

package com.pelravia.dimensionalcontrol.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Teleporter;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/**
 * Moves a player into a world's dimension at an exact place; no portal is searched for or built.
 */
public class PortalTeleporter extends Teleporter {

    public PortalTeleporter(WorldServer worldServer) {
        super(worldServer);
    }

    public void teleport(EntityPlayerMP player, World world, double x, double y, double z) {
        // Keeps the player's current yaw and pitch.
        this.teleport(player, world, x, y, z, player.field_70177_z, player.field_70125_A);
    }

    public void teleport(EntityPlayerMP player, World world, double x, double y, double z, float yaw, float pitch) {
        // The game spawns a player who leaves the End in the new world only when it respawns them.
        boolean fromEnd = player.field_70170_p != world && player.field_71093_bK == 1;
        if (player.field_70170_p != world) {
            // Passing this teleporter, whose func_77185_a does nothing, so the transfer itself
            // does no placing.
            MinecraftServer.func_71276_C().func_71203_ab().transferPlayerToDimension(player, world.field_73011_w.field_76574_g, this);
        }
        // Done after the transfer, so the position is set in the new world.
        player.field_71135_a.func_147364_a(x, y, z, yaw, pitch);
        if (fromEnd) {
            world.func_72838_d(player);
            world.func_72866_a(player, false);
        }
        // A player falling out of the world would otherwise land with the whole fall.
        player.field_70143_R = 0.0F;
    }

    /**
     * Left empty: teleport places the player itself.
     */
    @Override
    public void func_77185_a(Entity entity, double x, double y, double z, float yaw) {
    }
}

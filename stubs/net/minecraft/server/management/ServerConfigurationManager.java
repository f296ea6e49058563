// Stand-in for Minecraft's ServerConfigurationManager: moves players between the server's worlds.
package net.minecraft.server.management;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.Teleporter;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

public class ServerConfigurationManager {
    public EntityPlayerMP func_72368_a(EntityPlayerMP player, int dimension, boolean conqueredEnd) {
        World world = DimensionManager.getWorld(dimension);
        // The old player is not removed from its world and no packets are sent, unlike the game.
        EntityPlayerMP respawned = new EntityPlayerMP(world);
        ChunkCoordinates bed = player.getBedLocation(dimension);
        boolean forced = player.isSpawnForced(dimension);
        ChunkCoordinates valid = bed != null ? EntityPlayer.func_71056_a(world, bed, forced) : null;
        ChunkCoordinates spawn = valid != null ? valid : world.field_73011_w.getRandomizedSpawnPoint();
        respawned.field_71093_bK = dimension;
        // As Forge's clonePlayer: the bed is kept even when it is no longer valid.
        respawned.setSpawnChunk(bed, forced, dimension);
        respawned.func_70012_b(spawn.field_71574_a + 0.5D, spawn.field_71572_b, spawn.field_71573_c + 0.5D, 0.0F, 0.0F);
        return respawned;
    }

    public void transferPlayerToDimension(EntityPlayerMP player, int dimension, Teleporter teleporter) {
        int oldDimension = player.field_71093_bK;
        player.field_70170_p.field_73010_i.remove(player);
        player.field_71093_bK = dimension;
        player.field_70170_p = DimensionManager.getWorld(dimension);
        // As in the game, a player leaving the End is not placed or spawned in the new world.
        if (oldDimension != 1) {
            teleporter.func_77185_a(player, player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z);
            player.field_70170_p.func_72838_d(player);
        }
    }
}

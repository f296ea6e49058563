// Stand-in for Minecraft's NetHandlerPlayServer: a player's connection; only the server-side move is kept.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer {
    private final EntityPlayerMP player;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.player = player;
    }

    /**
     * Unlike the game, this sends no position packet.
     */
    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        player.func_70012_b(x, y, z, yaw, pitch);
    }
}

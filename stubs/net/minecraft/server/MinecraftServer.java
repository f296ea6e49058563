// Stand-in for Minecraft's MinecraftServer: the running server and its player list.
package net.minecraft.server;

import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

public class MinecraftServer {
    private static final MinecraftServer server = new MinecraftServer();
    private final ServerConfigurationManager configurationManager = new ServerConfigurationManager();

    /**
     * Never null here, unlike the game before a server starts.
     */
    public static MinecraftServer func_71276_C() {
        return server;
    }

    // As Forge's: a dimension that is not loaded is loaded first.
    public WorldServer func_71218_a(int dimension) {
        WorldServer world = DimensionManager.getWorld(dimension);
        if (world == null) {
            DimensionManager.initDimension(dimension);
            world = DimensionManager.getWorld(dimension);
        }
        return world;
    }

    public ServerConfigurationManager func_71203_ab() {
        return configurationManager;
    }
}

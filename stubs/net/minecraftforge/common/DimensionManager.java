// Stand-in for Forge's DimensionManager: provider types, dimension registrations and the loaded worlds.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldProviderEnd;
import net.minecraft.world.WorldProviderHell;
import net.minecraft.world.WorldProviderSurface;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.world.WorldEvent;

public class DimensionManager {
    private static final Map<Integer, Class<? extends WorldProvider>> providers = new HashMap<Integer, Class<? extends WorldProvider>>();
    private static final Map<Integer, Boolean> keepLoaded = new HashMap<Integer, Boolean>();
    private static final Map<Integer, Integer> dimensions = new HashMap<Integer, Integer>();
    private static final Map<Integer, WorldServer> worlds = new HashMap<Integer, WorldServer>();

    static {
        registerProviderType(0, WorldProviderSurface.class, true);
        registerProviderType(-1, WorldProviderHell.class, true);
        registerProviderType(1, WorldProviderEnd.class, false);
        registerDimension(0, 0);
        registerDimension(-1, -1);
        registerDimension(1, 1);
    }

    public static boolean registerProviderType(int id, Class<? extends WorldProvider> provider, boolean keep) {
        if (providers.containsKey(id)) {
            return false;
        }
        providers.put(id, provider);
        keepLoaded.put(id, keep);
        return true;
    }

    public static void registerDimension(int id, int providerType) {
        // Overwrites silently; Forge throws on a taken id or an unknown provider type.
        dimensions.put(id, providerType);
    }

    public static boolean isDimensionRegistered(int dim) {
        return dimensions.containsKey(dim);
    }

    public static int getProviderType(int dim) {
        if (!dimensions.containsKey(dim)) {
            throw new IllegalArgumentException("Could not get provider type for dimension " + dim + ", does not exist");
        }
        return dimensions.get(dim);
    }

    public static boolean shouldLoadSpawn(int dim) {
        return keepLoaded.get(getProviderType(dim));
    }

    public static WorldProvider createProviderFor(int dim) {
        try {
            WorldProvider provider = providers.get(getProviderType(dim)).newInstance();
            provider.field_76574_g = dim;
            return provider;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // A registered dimension gets a world sharing the overworld's info; an unregistered one none.
    public static void initDimension(int dim) {
        WorldServer overworld = getWorld(0);
        // Returns quietly when no overworld is loaded, where Forge throws.
        if (overworld == null || !dimensions.containsKey(dim)) {
            return;
        }
        WorldServer world = new WorldServer(overworld.field_72986_A, dim);
        setWorld(dim, world);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
    }

    public static void setWorld(int id, WorldServer world) {
        // Only records the world; Forge also removes it on null and rebuilds the server's world
        // list.
        worlds.put(id, world);
    }

    public static WorldServer getWorld(int id) {
        return worlds.get(id);
    }
}

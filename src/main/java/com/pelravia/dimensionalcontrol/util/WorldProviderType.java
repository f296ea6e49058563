/*
 * Each constant carries one WorldProvider subclass, fixed at construction and read back through
 * getProviderClass.
 */
package com.pelravia.dimensionalcontrol.util;

import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldProviderEnd;
import net.minecraft.world.WorldProviderHell;
import net.minecraft.world.WorldProviderSurface;

/**
 * "World Provider" setting: the vanilla provider class a dimension uses.
 */
public enum WorldProviderType {
    SURFACE(WorldProviderSurface.class),
    HELL(WorldProviderHell.class),
    END(WorldProviderEnd.class);

    private final Class<? extends WorldProvider> providerClass;

    WorldProviderType(Class<? extends WorldProvider> providerClass) {
        this.providerClass = providerClass;
    }

    /**
     * Returns a class, not an instance.
     */
    public Class<? extends WorldProvider> getProviderClass() {
        return this.providerClass;
    }
}

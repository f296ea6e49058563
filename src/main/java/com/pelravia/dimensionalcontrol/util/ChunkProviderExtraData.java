package com.pelravia.dimensionalcontrol.util;

import net.minecraftforge.event.terraingen.PopulateChunkEvent;

/**
 * What the mod adds to one chunk provider.
 */
public class ChunkProviderExtraData {

    public void populateChunkPre(PopulateChunkEvent.Pre event) {
    }
}

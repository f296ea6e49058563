package com.pelravia.dimensionalcontrol.util;

/**
 * "Chunk Provider" setting: the vanilla chunk generator a dimension uses.
 */
public enum ChunkProviderType {
    /**
     * The constants carry no data; callers decide which generator each one stands for.
     */
    NORMAL,
    FLAT,
    HELL,
    END;
}

/*
 * Gson reads this from a block replacement entry; the block name is resolved lazily on first use.
 */
package com.pelravia.dimensionalcontrol.blockreplacement;

import com.google.gson.annotations.SerializedName;

import net.minecraft.block.Block;

/**
 * A block and meta, with the exclusive heights it applies between.
 */
public class BlockDefinition {

    @SerializedName("Block")
    private final String blockName = null;
    /**
     * Transient, so Gson neither reads nor writes it; getBlock fills it and keeps it once found.
     */
    private transient Block block = null;

    @SerializedName("Meta")
    private final Byte meta = 0;

    @SerializedName("Above")
    private final Integer above = -1;

    @SerializedName("Below")
    private final Integer below = 256;

    public Block getBlock() {
        if (this.block == null && this.blockName != null) {
            this.block = Block.func_149684_b(this.blockName);
        }
        return this.block;
    }

    public byte getMeta() {
        return this.meta;
    }

    public int getAbove() {
        return this.above;
    }

    public int getBelow() {
        return this.below;
    }
}

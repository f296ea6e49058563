/*
 * Gson fills the three fields from one entry's keys; any key left out stays null, so callers must
 * check each getter's result.
 */
package com.pelravia.dimensionalcontrol.blockreplacement;

import com.google.gson.annotations.SerializedName;

/**
 * One "Block Replacements" entry.
 */
public class BlockReplacement {

    @SerializedName("Point")
    private final GenerationPoint point = null;

    @SerializedName("To Replace")
    private final BlockDefinition toReplace = null;

    @SerializedName("Replacement")
    private final BlockDefinition replacement = null;

    public GenerationPoint getPoint() {
        return this.point;
    }

    public BlockDefinition getToReplace() {
        return this.toReplace;
    }

    public BlockDefinition getReplacement() {
        return this.replacement;
    }
}

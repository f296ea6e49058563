package com.pelravia.dimensionalcontrol.config;

import com.google.gson.annotations.SerializedName;

/**
 * A range of numbers from "Min" (included) to "Max" (excluded), so ranges can meet without
 * overlapping.
 */
public class NumberData {

    /**
     * Gson replaces these defaults, which give [0, 1) when absent; Min equal to Max contains
     * nothing.
     */
    @SerializedName("Min")
    private final Double min = 0.0;

    @SerializedName("Max")
    private final Double max = 1.0;

    public boolean contains(double value) {
        return value >= this.min && value < this.max;
    }
}

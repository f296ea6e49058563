/*
 * Lists three ocean size choices, one of them DEFAULT.
 */
package com.pelravia.dimensionalcontrol.config;

public enum OceanSize {
    SMALL,
    DEFAULT,
    LARGE;
}

/*
 * Lists four river kinds: NONE, FROZEN, DRY and LUSH.
 */
package com.pelravia.dimensionalcontrol.config.layer;

public enum RiverType {
    NONE,
    FROZEN,
    DRY,
    LUSH;
}

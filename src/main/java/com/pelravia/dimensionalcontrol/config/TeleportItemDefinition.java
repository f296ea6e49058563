/*
 * Holds one teleport item's settings as read from JSON by Gson, with each annotated key mapped to
 * a field whose initializer is the value kept when the key is missing. The target dimension
 * defaults to 0, consumption to true and the placement type to SPAWN. The list of source
 * dimensions and the coordinates have no default and are returned as null when unset.
 */
package com.pelravia.dimensionalcontrol.config;

import com.pelravia.dimensionalcontrol.config.PortalDefinition.PortalType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeleportItemDefinition {

    @SerializedName("To Dimension")
    private final Integer toDimension = 0;

    @SerializedName("From Dimensions")
    private final List<Integer> fromDimensions = null;

    @SerializedName("Consume")
    private final Boolean consume = true;

    @SerializedName("Type")
    private final PortalType portalType = PortalType.SPAWN;

    @SerializedName("Coords")
    private final float[] coords = null;

    @SerializedName("Drop Items")
    private final Boolean dropItems = false;

    public TeleportItemDefinition() {
    }

    public boolean dropItems() {
        return this.dropItems;
    }

    public float[] getCoords() {
        return this.coords;
    }

    public int getToDimension() {
        return this.toDimension;
    }

    public List<Integer> getFromDimensions() {
        return this.fromDimensions;
    }

    public boolean consume() {
        return this.consume;
    }

    public PortalType getPortalType() {
        return this.portalType;
    }
}

/*
 * Holds one portal's settings as read from JSON by Gson. Each serialized field takes its value
 * from the key in its annotation, and the field initializers give the values kept when a key is
 * absent. The two block settings are stored as registry names and resolved to Block objects only
 * when first asked for. The result is cached in a transient field that Gson neither reads nor
 * writes.
 */
package com.pelravia.dimensionalcontrol.config;

import com.google.gson.annotations.SerializedName;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

public class PortalDefinition {

    @SerializedName("First Dimension")
    private final Integer firstDimension = 0;

    @SerializedName("Second Dimension")
    private final Integer secondDimension = 0;

    @SerializedName("Block")
    private final String portalBlockName = null;
    /**
     * Cache for getPortalBlock; it is null until the first call and stays null if the lookup
     * yields null, in which case the lookup repeats on the next call.
     */
    private transient Block portalBlock = null;

    @SerializedName("Activation Item")
    private final String portalActivationItem = null;

    @SerializedName("Type")
    private final PortalType portalType = PortalType.SAME;

    @SerializedName("Coords")
    private final float[] coords = null;

    @SerializedName("Clear Area")
    private final Boolean clearArea = false;
    
    @SerializedName("Create Platform")
    private final Boolean createPlatform = false;
    @SerializedName("Platform Block")
    private final String platformBlockID = null;
    private transient Block platformBlock = null;

    @SerializedName("Create Portal")
    private final Boolean createPortal = false;

    @SerializedName("Drop Items")
    private final Boolean dropItems = false;

    public PortalDefinition() {
    }

    public boolean dropItems() {
        return this.dropItems;
    }

    public float[] getCoords() {
        return this.coords;
    }

    public boolean createPortal() {
        return this.createPortal;
    }

    /**
     * Resolves the configured name through the block registry on first use, or takes a fixed
     * default block when no name was configured; later calls reuse the cached result.
     */
    public Block getPlatformBlock() {
        if (this.platformBlock == null) {
            if (this.platformBlockID != null) {
                this.platformBlock = (Block) Block.field_149771_c.func_82594_a(this.platformBlockID);
            } else {
                this.platformBlock = Blocks.field_150347_e;
            }
        }
        return this.platformBlock;
    }

    public boolean createPlatform() {
        return this.createPlatform;
    }

    public boolean clearArea() {
        return this.clearArea;
    }

    public Block getPortalBlock() {
        if (this.portalBlock == null) {
            if (this.portalBlockName != null) {
                this.portalBlock = (Block) Block.field_149771_c.func_82594_a(this.portalBlockName);
            } else {
                this.portalBlock = Blocks.field_150346_d;
            }
        }
        return this.portalBlock;
    }

    public int getFirstDimension() {
        return this.firstDimension;
    }

    public int getSecondDimension() {
        return this.secondDimension;
    }

    /**
     * An unset item yields "minecraft:stick", so this getter never returns null.
     */
    public String getPortalActivationItem() {
        if (this.portalActivationItem != null) {
            return this.portalActivationItem;
        }
        return "minecraft:stick";
    }

    public PortalType getPortalType() {
        return this.portalType;
    }

    public enum PortalType {
        SPAWN,
        SAME,
        SPECIFIC;
    }
}

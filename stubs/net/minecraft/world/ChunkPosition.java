// Stand-in for Minecraft's ChunkPosition.
package net.minecraft.world;

public class ChunkPosition {
    public final int field_151329_a;
    public final int field_151328_c;

    /**
     * y is dropped; Minecraft's keeps it.
     */
    public ChunkPosition(int x, int y, int z) {
        field_151329_a = x;
        field_151328_c = z;
    }
}

// Stand-in for Minecraft's AxisAlignedBB: a box between two corners.
package net.minecraft.util;

public class AxisAlignedBB {
    public static AxisAlignedBB func_72330_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // The corners are dropped; the game keeps them.
        return new AxisAlignedBB();
    }
}

// Stand-in for Minecraft's BlockPortal: the nether portal block.
package net.minecraft.block;

import net.minecraft.world.World;

public class BlockPortal extends Block {
    public boolean func_150000_e(World world, int x, int y, int z) {
        world.func_147449_b(x, y, z, this);
        return true;
    }
}

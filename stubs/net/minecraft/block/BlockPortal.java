// Stand-in for Minecraft's BlockPortal: the nether portal block.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.world.World;

public class BlockPortal extends Block {
    public BlockPortal() {
        super(Material.field_151567_E);
    }

    /**
     * Always succeeds, unlike Minecraft.
     */
    public boolean func_150000_e(World world, int x, int y, int z) {
        world.func_147449_b(x, y, z, this);
        return true;
    }
}

// Stand-in for FML's GameRegistry: registers a mod's block under its name.
package cpw.mods.fml.common.registry;

import net.minecraft.block.Block;

public class GameRegistry {
    public static Block registerBlock(Block block, String name) {
        Block.field_149771_c.func_148756_a(0, name, block);
        return block;
    }
}

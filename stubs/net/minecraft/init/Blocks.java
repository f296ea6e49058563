// Stand-in for Minecraft's Blocks: the vanilla blocks this mod names, registered under their names.
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks {
    public static final Block field_150350_a = register("air");
    public static final Block field_150348_b = register("stone");
    public static final Block field_150349_c = register("grass");
    public static final Block field_150346_d = register("dirt");
    public static final Block field_150347_e = register("cobblestone");
    public static final Block field_150357_h = register("bedrock");
    public static final Block field_150355_j = register("water");
    public static final Block field_150353_l = register("lava");
    public static final Block field_150354_m = register("sand");
    public static final Block field_150351_n = register("gravel");
    public static final Block field_150424_aL = register("netherrack");
    public static final Block field_150377_bs = register("end_stone");
    public static final Block field_150378_br = register("end_portal_frame");
    public static final Block field_150343_Z = register("obsidian");

    private static Block register(String name) {
        // The game makes each block of its own class and material; a plain block stands in here.
        Block block = new Block(null) {
        };
        Block.field_149771_c.func_148756_a(0, name, block);
        return block;
    }
}

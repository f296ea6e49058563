// Stand-in for Minecraft's Block: a registry entry that the in-memory world stores; the vanilla blocks register with the registry.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.World;

public class Block {
    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced("minecraft:air");

    static {
        new Blocks();
    }

    /**
     * The material is ignored, unlike in Minecraft's Block.
     */
    protected Block(Material material) {
    }

    public static Block func_149684_b(String name) {
        // Numeric ids give null here; Minecraft's Block looks them up by id.
        return field_149771_c.func_148741_d(name) ? (Block) field_149771_c.func_82594_a(name) : null;
    }

    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        return AxisAlignedBB.func_72330_a(x, y, z, x + 1, y + 1, z + 1);
    }

    public boolean func_149662_c() {
        return true;
    }

    public boolean func_149686_d() {
        return true;
    }

    public void func_149670_a(World world, int x, int y, int z, Entity entity) {
    }
}

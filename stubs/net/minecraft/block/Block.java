// Stand-in for Minecraft's Block: a registry entry that the in-memory world stores; the vanilla blocks register with the registry.
package net.minecraft.block;

import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.World;

public class Block {
    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced("minecraft:air");

    static {
        new Blocks();
    }

    public void func_149670_a(World world, int x, int y, int z, Entity entity) {
    }
}

// Stand-in for Minecraft's Block: a registry entry that the in-memory world stores; the vanilla blocks register with the registry.
package net.minecraft.block;

import net.minecraft.init.Blocks;
import net.minecraft.util.RegistryNamespaced;

public class Block {
    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced("minecraft:air");

    static {
        new Blocks();
    }
}

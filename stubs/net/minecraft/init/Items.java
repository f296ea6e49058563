// Stand-in for Minecraft's Items: the vanilla items this mod names, registered under their names.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    public static final Item field_151055_y = register("stick");

    private static Item register(String name) {
        Item item = new Item();
        Item.field_150901_e.func_148756_a(0, name, item);
        return item;
    }
}

// Stand-in for Minecraft's ItemStack.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class ItemStack {
    public int field_77994_a;
    private final Item item;

    public ItemStack(Item item, int size) {
        this.item = item;
        this.field_77994_a = size;
    }

    public Item func_77973_b() {
        return item;
    }

    /**
     * Copies only item and size; Minecraft's copy also carries damage and NBT.
     */
    public ItemStack func_77946_l() {
        return new ItemStack(item, field_77994_a);
    }

    public ItemStack func_77957_a(World world, EntityPlayer player) {
        return item.func_77659_a(this, world, player);
    }
}

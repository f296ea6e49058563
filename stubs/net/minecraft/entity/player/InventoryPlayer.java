// Stand-in for Minecraft's InventoryPlayer: the held stack first; dropping all empties it.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public final List<ItemStack> field_70462_a = new ArrayList<ItemStack>();
    public int field_70461_c;

    public InventoryPlayer(EntityPlayer player) {
    }

    public ItemStack func_70448_g() {
        // Slot 0 is returned whatever field_70461_c holds; Minecraft's returns the selected hotbar
        // slot.
        return field_70462_a.isEmpty() ? null : field_70462_a.get(0);
    }

    public void func_70299_a(int slot, ItemStack stack) {
        field_70462_a.set(slot, stack);
    }

    public void func_70436_m() {
        field_70462_a.clear();
    }
}

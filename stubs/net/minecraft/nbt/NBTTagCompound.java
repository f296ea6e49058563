// Stand-in for Minecraft's NBTTagCompound: named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
    private final Map<String, Object> tags = new HashMap<String, Object>();

    public boolean func_74767_n(String key) {
        return Boolean.TRUE.equals(tags.get(key));
    }

    public void func_74757_a(String key, boolean value) {
        tags.put(key, value);
    }
}

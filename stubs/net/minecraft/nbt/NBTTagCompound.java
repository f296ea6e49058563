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

    public long func_74763_f(String key) {
        return tags.containsKey(key) ? (Long) tags.get(key) : 0L;
    }

    public void func_74772_a(String key, long value) {
        tags.put(key, value);
    }

    public String func_74779_i(String key) {
        return tags.containsKey(key) ? (String) tags.get(key) : "";
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, value);
    }
}

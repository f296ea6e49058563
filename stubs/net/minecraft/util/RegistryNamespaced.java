// Stand-in for Minecraft's name registry (blocks and items); a defaulted one answers its default for an unknown name.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

public class RegistryNamespaced {
    private final Map<String, Object> byName = new HashMap<String, Object>();
    private final Map<Object, String> names = new HashMap<Object, String>();
    private final String defaultName;

    public RegistryNamespaced(String defaultName) {
        this.defaultName = defaultName;
    }

    private static String key(String name) {
        return name.indexOf(':') < 0 ? "minecraft:" + name : name;
    }

    /**
     * The id is ignored; Minecraft's registry also maps it to the object for lookups by number.
     */
    public void func_148756_a(int id, String name, Object object) {
        byName.put(key(name), object);
        names.put(object, key(name));
    }

    public Object func_82594_a(String name) {
        Object object = byName.get(key(name));
        return object != null || defaultName == null ? object : byName.get(defaultName);
    }

    public boolean func_148741_d(Object name) {
        return byName.containsKey(key((String) name));
    }

    public String func_148750_c(Object object) {
        return names.get(object);
    }
}

// Stand-in for Minecraft's WorldType: the named world types.
package net.minecraft.world;

public class WorldType {
    public static final WorldType[] field_77139_a = new WorldType[16];
    public static final WorldType field_77137_b = new WorldType(0, "default");
    public static final WorldType field_77138_c = new WorldType(1, "flat");
    public static final WorldType field_77135_d = new WorldType(2, "largeBiomes");
    public static final WorldType field_151360_e = new WorldType(3, "amplified");
    private final String name;

    public WorldType(int id, String name) {
        this.name = name;
        field_77139_a[id] = this;
    }

    public String func_77127_a() {
        return name;
    }

    public static WorldType func_77130_a(String name) {
        for (WorldType type : field_77139_a) {
            if (type != null && type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}

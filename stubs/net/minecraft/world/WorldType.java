// Stand-in for Minecraft's WorldType: the named world types.
package net.minecraft.world;

public class WorldType {
    public static final WorldType[] field_77139_a = new WorldType[16];
    public static final WorldType field_77137_b = new WorldType(0, "default");
    public static final WorldType field_77138_c = new WorldType(1, "flat");
    private final String name;

    public WorldType(int id, String name) {
        this.name = name;
        field_77139_a[id] = this;
    }

    /**
     * Minecraft also defines large biomes, amplified and others, whose names give null here.
     */
    public static WorldType func_77130_a(String name) {
        for (WorldType type : field_77139_a) {
            if (type != null && type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}

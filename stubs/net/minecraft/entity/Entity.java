// Stand-in for Minecraft's Entity: its world, position, rotation and identity.
package net.minecraft.entity;

import java.util.UUID;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class Entity {
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70143_R;
    public int field_71093_bK;
    public boolean field_70128_L;
    private final UUID uuid = UUID.randomUUID();
    private final NBTTagCompound entityData = new NBTTagCompound();

    public Entity(World world) {
        this.field_70170_p = world;
        if (world != null) {
            this.field_71093_bK = world.field_73011_w.field_76574_g;
        }
    }

    public boolean func_70089_S() {
        return !field_70128_L;
    }

    public UUID func_110124_au() {
        return uuid;
    }

    /**
     * Only position and rotation are set; Minecraft's version also updates the previous-tick
     * positions and the bounding box.
     */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        field_70177_z = yaw;
        field_70125_A = pitch;
    }

    public NBTTagCompound getEntityData() {
        return entityData;
    }
}

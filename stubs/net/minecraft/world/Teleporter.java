// Stand-in for Minecraft's Teleporter: places an entity arriving in its world.
package net.minecraft.world;

import net.minecraft.entity.Entity;

public class Teleporter {
    public Teleporter(WorldServer world) {
    }

    public void func_77185_a(Entity entity, double x, double y, double z, float yaw) {
        // Vanilla finds or builds a nether portal here: host work, left out.
    }
}

// Stand-in for Minecraft's EntityDragon: builds the exit portal where it dies.
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class EntityDragon extends EntityLivingBase {
    public EntityDragon(World world) {
        super(world);
    }

    public void func_70975_a(int x, int z) {
        field_70170_p.func_147449_b(x, 64, z, Blocks.field_150357_h);
    }
}

// Stands in for the third-party Botania's SkyblockWorldEvents: makes a new player's Garden of Glass island once.
package vazkii.botania.common.world;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingEvent;

public class SkyblockWorldEvents {
    public void onPlayerUpdate(LivingEvent.LivingUpdateEvent event) {
        if (event.entityLiving instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.entityLiving;
            ChunkCoordinates spawn = player.field_70170_p.func_72861_E();
            NBTTagCompound data = player.getEntityData();
            if (!data.func_74767_n("Botania-MadeIsland")) {
                World world = player.field_70170_p;
                if (world.field_73011_w.field_76574_g == 0) {
                    // The stub places just one block under the world spawn, only in dimension 0,
                    // whereas the real class builds a whole island.
                    world.func_147449_b(spawn.field_71574_a, spawn.field_71572_b - 1, spawn.field_71573_c, Blocks.field_150349_c);
                }
                data.func_74757_a("Botania-MadeIsland", true);
            }
        }
    }
}

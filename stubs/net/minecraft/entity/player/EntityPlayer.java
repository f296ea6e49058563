// Stand-in for Minecraft's EntityPlayer: inventory, held item and bed spawn.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer(this);
    private ChunkCoordinates bedSpawn;

    public EntityPlayer(World world) {
        super(world);
    }

    public ItemStack func_70694_bm() {
        return field_71071_by.func_70448_g();
    }

    public ChunkCoordinates getBedLocation(int dimension) {
        return bedSpawn;
    }

    public void setSpawnChunk(ChunkCoordinates coordinates, boolean forced, int dimension) {
        bedSpawn = coordinates;
    }
}

// Stand-in for Minecraft's EntityPlayer: inventory, held item and bed spawn.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;

/**
 * Concrete here; Minecraft's EntityPlayer is abstract.
 */
public class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer(this);
    private ChunkCoordinates bedSpawn;
    private boolean spawnForced;

    public EntityPlayer(World world) {
        super(world);
    }

    public ItemStack func_70694_bm() {
        return field_71071_by.func_70448_g();
    }

    /**
     * The dimension is ignored; Forge's EntityPlayer keeps a bed spawn and a forced flag for each
     * dimension.
     */
    public ChunkCoordinates getBedLocation(int dimension) {
        return bedSpawn;
    }

    public boolean isSpawnForced(int dimension) {
        return spawnForced;
    }

    public void setSpawnChunk(ChunkCoordinates coordinates, boolean forced, int dimension) {
        bedSpawn = coordinates;
        spawnForced = forced;
    }

    // No bed block stands in here: only a forced spawn where the player fits is valid.
    public static ChunkCoordinates func_71056_a(World world, ChunkCoordinates coordinates, boolean forced) {
        boolean fits = world.func_147437_c(coordinates.field_71574_a, coordinates.field_71572_b, coordinates.field_71573_c) && world.func_147437_c(coordinates.field_71574_a, coordinates.field_71572_b + 1, coordinates.field_71573_c);
        return forced && fits ? coordinates : null;
    }
}

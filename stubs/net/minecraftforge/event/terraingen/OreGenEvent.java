// Stand-in for Forge's OreGenEvent.
package net.minecraftforge.event.terraingen;

import cpw.mods.fml.common.eventhandler.Event;
import java.util.Random;
import net.minecraft.world.World;

public class OreGenEvent extends Event {
    public final World world;
    public final Random rand;

    /**
     * worldX and worldZ are dropped; Forge keeps both as fields.
     */
    public OreGenEvent(World world, Random rand, int worldX, int worldZ) {
        this.world = world;
        this.rand = rand;
    }

    public static class GenerateMinable extends OreGenEvent {
        public enum EventType {
            COAL, DIAMOND, DIRT, GOLD, GRAVEL, IRON, LAPIS, REDSTONE, QUARTZ, CUSTOM
        }

        public final EventType type;

        public GenerateMinable(World world, Random rand, int worldX, int worldZ, EventType type) {
            super(world, rand, worldX, worldZ);
            this.type = type;
        }
    }
}

// Stand-in for Forge's InitMapGenEvent: a chunk provider offers each map generator it makes, and listeners may swap newGen.
package net.minecraftforge.event.terraingen;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.world.gen.MapGenBase;

public class InitMapGenEvent extends Event {
    public enum EventType {
        CAVE, MINESHAFT, NETHER_BRIDGE, NETHER_CAVE, RAVINE, SCATTERED_FEATURE, STRONGHOLD, VILLAGE, CUSTOM
    }

    public final EventType type;
    public MapGenBase newGen;

    public InitMapGenEvent(EventType type, MapGenBase original) {
        this.type = type;
        // Forge also keeps it in originalGen.
        this.newGen = original;
    }
}

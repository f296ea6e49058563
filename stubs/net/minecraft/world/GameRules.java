// Stand-in for Minecraft's GameRules.
package net.minecraft.world;

public class GameRules {
}

// Stand-in for Minecraft's client (no window here).
package net.minecraft.client;

public class Minecraft {
}

// Stand-in for Minecraft's EnumCreatureType.
package net.minecraft.entity;

public enum EnumCreatureType {
    monster, creature;
}

package com.pelravia.lib.events;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Posted on MinecraftForge.EVENT_BUS when an item stack is used with a right click, before the item
 * acts.
 */
public class OnItemRightClickEvent extends Event {

    public final ItemStack itemStack;
    public final World world;
    public final EntityPlayer player;

    /**
     * ModuleItemStackClass calls this exact (ItemStack, World, EntityPlayer) signature; changing
     * it breaks the injected call.
     */
    public OnItemRightClickEvent(ItemStack itemStack, World world, EntityPlayer player) {
        this.itemStack = itemStack;
        this.world = world;
        this.player = player;
    }
}

/*
 * preInit creates ConfigurationManager.instance, the shared state that the portal block and init's
 * last two calls read, so preInit must run before init.
 */
package com.pelravia.dimensionalcontrol;

import com.pelravia.dimensionalcontrol.block.ModBlocks;
import com.pelravia.dimensionalcontrol.config.ConfigurationManager;
import com.pelravia.dimensionalcontrol.events.DCEventHandler;
import com.pelravia.lib.core.ASMAdditionHelper;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;

import net.minecraftforge.common.MinecraftForge;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The mod: loads the configuration and registers the portal block on pre-init, then the event
 * handler, the portals' blocks and the configured dimensions on init.
 */
@Mod(modid = DimensionalControl.MODID, name = "Dimensional Control", version = "1.7.10")
public class DimensionalControl {

    public static final String MODID = "dimensionalcontrol";

    @Mod.Instance(MODID)
    public static DimensionalControl instance;

    public static ASMAdditionHelper asmHelper;

    /**
     * Shared with the configuration loader, which logs unreadable or unparsable files here.
     */
    private final Logger log = LogManager.getLogger("DimensionalControl");

    public Logger getLog() {
        return log;
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        ConfigurationManager.instance = new ConfigurationManager(new File(event.getModConfigurationDirectory(), "DimensionalControl"));
        ModBlocks.init();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        DCEventHandler handler = new DCEventHandler();
        // One handler instance serves all four buses, so whatever state it keeps is shared across
        // them.
        MinecraftForge.EVENT_BUS.register(handler);
        MinecraftForge.TERRAIN_GEN_BUS.register(handler);
        MinecraftForge.ORE_GEN_BUS.register(handler);
        FMLCommonHandler.instance().bus().register(handler);
        // Done in init, not pre-init: the block registry answers air for names whose mods have not
        // registered them yet.
        ConfigurationManager.instance.registerPortalBlocks();
        ConfigurationManager.instance.registerDimensions();
    }
}

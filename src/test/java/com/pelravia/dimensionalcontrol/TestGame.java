package com.pelravia.dimensionalcontrol;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

/**
 * The host's part for tests run by LaunchRunner: writes a config folder, starts the mod on it and
 * creates worlds the way the server does.
 */
public class TestGame {

    /**
     * Every world, server or client, is built on this one WorldInfo, so a test that changes it
     * changes the save that all later tests see.
     */
    public static final WorldInfo INFO = new WorldInfo(1234L, WorldType.field_77137_b, "");

    /**
     * Starts the mod once per test class on a config folder holding the given files, given as
     * name then JSON text.
     */
    public static DimensionalControl start(String... files) throws IOException {
        DimensionalControl mod = preInit(files);
        mod.init(new FMLInitializationEvent());
        return mod;
    }

    /**
     * Writes the files and runs only preInit, leaving init to the caller.
     */
    public static DimensionalControl preInit(String... files) throws IOException {
        // A fresh temporary folder per call keeps one test class's files out of another's.
        File config = Files.createTempDirectory("dc").toFile();
        File folder = new File(config, "DimensionalControl");
        folder.mkdirs();
        // Arguments come in pairs of name then text; an odd count throws at files[i + 1].
        for (int i = 0; i < files.length; i += 2) {
            OutputStream out = new FileOutputStream(new File(folder, files[i]));
            out.write(files[i + 1].getBytes("UTF-8"));
            out.close();
        }
        DimensionalControl mod = new DimensionalControl();
        // Set before preInit, so anything reading the static instance during preInit finds this
        // mod.
        DimensionalControl.instance = mod;
        mod.preInit(new FMLPreInitializationEvent(config));
        return mod;
    }

    public static WorldServer world(int dimension) {
        WorldServer world = new WorldServer(INFO, dimension);
        // Registered before Load is posted, so listeners that look the dimension up find this
        // world.
        DimensionManager.setWorld(dimension, world);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        return world;
    }

    public static World clientWorld(int dimension) {
        // Not registered with DimensionManager, unlike the server world.
        World world = new WorldClient(INFO, dimension);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        return world;
    }
}

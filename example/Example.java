/*
 * Runs the mod outside the game: main builds a LaunchClassLoader over the current classpath with
 * the coremod's transformers, then re-enters through run inside that loader. run starts the mod as
 * FML would, pre-init then init, and makes one WorldServer per requested dimension. It registers
 * each world and posts its load event before printing what its provider and world report.
 */
package example;

import com.pelravia.dimensionalcontrol.DimensionalControl;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.launchwrapper.Launch;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.Vec3;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

/**
 * Does the host's part: makes the launch loader with the coremods' transformers, starts the mod
 * on the config folder given (its DimensionalControl folder holds the JSON files), creates the
 * worlds of dimension 0 and the configured dimensions, and prints what each provider answers.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Under Maven's exec:java the classpath is that of the loader that loaded this class.
        List<URL> urls = new ArrayList<URL>();
        if (Example.class.getClassLoader() instanceof URLClassLoader) {
            urls.addAll(Arrays.asList(((URLClassLoader) Example.class.getClassLoader()).getURLs()));
        }
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(new File(path).toURI().toURL());
        }
        LaunchClassLoader loader = new LaunchClassLoader(urls.toArray(new URL[0]));
        Launch.classLoader = loader;
        // As FML does: the coremod class and what it excludes are loaded untransformed.
        loader.addTransformerExclusion("com.pelravia.dimensionalcontrol.core.DCCore");
        // Needs DCCore to carry the TransformerExclusions annotation, or getAnnotation gives null
        // here; each name it lists is excluded from the transformers as well.
        for (String exclusion : loader.loadClass("com.pelravia.dimensionalcontrol.core.DCCore").getAnnotation(IFMLLoadingPlugin.TransformerExclusions.class).value()) {
            loader.addTransformerExclusion(exclusion);
        }
        for (String transformer : ((IFMLLoadingPlugin) loader.loadClass("com.pelravia.dimensionalcontrol.core.DCCore").newInstance()).getASMTransformerClass()) {
            loader.registerTransformer(transformer);
        }
        // Loading Example again through the launch loader makes run, and everything it reaches,
        // come from that loader with the transformers applied; the cast passes args as one
        // argument instead of spreading it as varargs.
        loader.loadClass(Example.class.getName()).getMethod("run", String[].class).invoke(null, (Object) args);
    }

    public static void run(String[] args) throws Exception {
        DimensionalControl mod = new DimensionalControl();
        // Set before preInit because the configuration loader logs read and parse errors through
        // this instance.
        DimensionalControl.instance = mod;
        mod.preInit(new FMLPreInitializationEvent(new File(args.length > 0 ? args[0] : "example/config")));
        mod.init(new FMLInitializationEvent());
        WorldInfo info = new WorldInfo(42L, WorldType.field_77137_b, "");
        info.func_76068_b(6000L);
        // The first pass always runs, as dimension 0, even with no arguments, because args[0] is
        // the config folder; args[1] onward are dimension IDs, and one that is not an integer
        // throws NumberFormatException. All worlds share one WorldInfo.
        for (int i = 0; i < args.length || i == 0; i++) {
            int dimension = i == 0 ? 0 : Integer.parseInt(args[i]);
            WorldServer world = new WorldServer(info, dimension);
            // Registered before the load event is posted, so the event's handlers can find the
            // world by its ID.
            DimensionManager.setWorld(dimension, world);
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
            WorldProvider provider = world.field_73011_w;
            Vec3 fog = provider.func_76562_b(world.func_72826_c(0.0F), 0.0F);
            Vec3 sky = provider.getSkyColor(null, 0.0F);
            ChunkCoordinates spawn = world.func_72861_E();
            // The generator is read through a cast that requires the world's chunk provider to be
            // a ChunkProviderServer.
            System.out.printf("dimension %d: %s, movement factor %.1f, fog %.2f %.2f %.2f, sky %.2f %.2f %.2f, cloud height %.1f, celestial angle %.3f, spawn %d %d %d, chunk generator %s%n",
                    dimension, provider.func_80007_l(), provider.getMovementFactor(), fog.field_72450_a, fog.field_72448_b, fog.field_72449_c,
                    sky.field_72450_a, sky.field_72448_b, sky.field_72449_c, provider.func_76571_f(), world.func_72826_c(0.0F),
                    spawn.field_71574_a, spawn.field_71572_b, spawn.field_71573_c, ((ChunkProviderServer) world.func_72863_F()).field_73246_d.getClass().getSimpleName());
        }
    }
}

package com.pelravia.dimensionalcontrol;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.launchwrapper.Launch;
import net.minecraft.launchwrapper.LaunchClassLoader;

import org.junit.runners.BlockJUnit4ClassRunner;

/**
 * Runs a test class inside a new launch loader with the coremods' transformers, as the game loads
 * the mod, so the tests see the rewritten stand-in classes.
 */
public class LaunchRunner extends BlockJUnit4ClassRunner {

    /**
     * JUnit runs the class as loaded by the launch loader, not the one it was passed. This way the
     * tests and the game share one set of transformed classes.
     */
    public LaunchRunner(Class<?> testClass) throws Exception {
        super(launch(testClass));
    }

    private static Class<?> launch(Class<?> testClass) throws Exception {
        List<URL> urls = new ArrayList<URL>();
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(new File(path).toURI().toURL());
        }
        LaunchClassLoader loader = new LaunchClassLoader(urls.toArray(new URL[0]));
        // These are set before any class under the new loader runs.
        Launch.classLoader = loader;
        Launch.blackboard = new HashMap<String, Object>();
        // The runner is left to the parent loader so that only one copy of it exists.
        loader.addClassLoaderExclusion(LaunchRunner.class.getName());
        // As FML does: the coremod class and what it excludes are loaded untransformed.
        loader.addTransformerExclusion("com.pelravia.dimensionalcontrol.core.DCCore");
        for (String exclusion : loader.loadClass("com.pelravia.dimensionalcontrol.core.DCCore").getAnnotation(IFMLLoadingPlugin.TransformerExclusions.class).value()) {
            loader.addTransformerExclusion(exclusion);
        }
        // Transformers are registered after the exclusions, so excluded classes are never passed
        // through them.
        for (String transformer : ((IFMLLoadingPlugin) loader.loadClass("com.pelravia.dimensionalcontrol.core.DCCore").newInstance()).getASMTransformerClass()) {
            loader.registerTransformer(transformer);
        }
        // The test class is loaded last, so it and every class it reaches go through the
        // registered transformers.
        return loader.loadClass(testClass.getName());
    }
}

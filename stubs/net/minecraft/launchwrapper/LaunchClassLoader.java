// Stands in for LaunchWrapper's LaunchClassLoader: loads classes child-first through the registered transformers.
package net.minecraft.launchwrapper;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.CodeSigner;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaunchClassLoader extends URLClassLoader {

    /**
     * Both name arguments are the same here; LaunchWrapper can pass a second name mapped by a
     * registered renaming transformer.
     */
    private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();
    private final Map<String, Class<?>> cachedClasses = new HashMap<String, Class<?>>();
    // Left to the parent, untransformed: the JDK, this loader, FML's loading-plugin interface and transformers, and the libraries.
    private final List<String> classLoaderExceptions = new ArrayList<String>(Arrays.asList("java.", "javax.", "sun.", "jdk.", "net.minecraft.launchwrapper.", "cpw.mods.fml.relauncher.", "cpw.mods.fml.common.asm.transformers.", "org.objectweb.asm.", "org.apache.logging.", "com.google.gson.", "com.google.common.", "org.lwjgl.", "org.junit.", "junit.", "org.hamcrest."));
    // Loaded here but never transformed: what the coremods exclude.
    private final List<String> transformerExceptions = new ArrayList<String>();

    public LaunchClassLoader(URL[] sources) {
        super(sources, LaunchClassLoader.class.getClassLoader());
    }

    public void registerTransformer(String transformerClassName) {
        try {
            // A failure throws here; LaunchWrapper's loader logs it and continues without that
            // transformer.
            transformers.add((IClassTransformer) loadClass(transformerClassName).newInstance());
        } catch (Exception e) {
            throw new RuntimeException("Could not register transformer " + transformerClassName, e);
        }
    }

    public void addClassLoaderExclusion(String toExclude) {
        classLoaderExceptions.add(toExclude);
    }

    public void addTransformerExclusion(String toExclude) {
        transformerExceptions.add(toExclude);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (startsWithAny(name, classLoaderExceptions)) {
            return getParent().loadClass(name);
        }
        synchronized (getClassLoadingLock(name)) {
            try {
                return findClass(name);
            } catch (ClassNotFoundException e) {
                // Not on this loader's URLs (a JDK class outside java.*, for one): the parent's.
                return getParent().loadClass(name);
            }
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        Class<?> cls = cachedClasses.get(name);
        if (cls != null) {
            return cls;
        }
        URL url = findResource(name.replace('.', '/') + ".class");
        if (url == null) {
            throw new ClassNotFoundException(name);
        }
        byte[] bytes;
        try (InputStream stream = url.openStream()) {
            bytes = ByteStreams.toByteArray(stream);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        if (!startsWithAny(name, transformerExceptions)) {
            for (IClassTransformer transformer : transformers) {
                bytes = transformer.transform(name, name, bytes);
            }
        }
        int lastDot = name.lastIndexOf('.');
        if (lastDot > 0 && getPackage(name.substring(0, lastDot)) == null) {
            // No manifest data or code signers are attached; LaunchWrapper's loader takes both
            // from the jar holding the class.
            definePackage(name.substring(0, lastDot), null, null, null, null, null, null, null);
        }
        cls = defineClass(name, bytes, 0, bytes.length, new CodeSource(url, (CodeSigner[]) null));
        cachedClasses.put(name, cls);
        return cls;
    }

    private static boolean startsWithAny(String name, List<String> prefixes) {
        for (String prefix : prefixes) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * A subclass supplies its modules through createModules. The constructor has each module register
 * its additions with the shared registry and appends it to the list, then hands the shared helper
 * to setAdditionHelper. transform then chains the matching modules in list order.
 */
package com.pelravia.lib.core;

import com.pelravia.lib.core.module.IClassTransformerModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.launchwrapper.IClassTransformer;

/**
 * Base of the coremod transformers: the modules of every transformer are kept in one list, and the
 * default transform runs them all.
 */
public abstract class BNBGamingClassTransformer implements IClassTransformer {

    /**
     * Every construction appends to this list, so building a transformer twice lists its modules
     * twice and each then runs twice per class.
     */
    private static final List<IClassTransformerModule> modules = new ArrayList<IClassTransformerModule>();
    private static final ASMAdditionRegistry registry = new ASMAdditionRegistry();
    private static final ASMAdditionHelper helper = new ASMAdditionHelper();

    /**
     * createModules and setAdditionHelper run inside this constructor, before any subclass field
     * initializers, so overrides must not rely on subclass fields.
     */
    public BNBGamingClassTransformer() {
        for (IClassTransformerModule module : createModules()) {
            module.registerAdditions(registry);
            modules.add(module);
        }
        setAdditionHelper(helper);
    }

    public abstract List<IClassTransformerModule> createModules();

    public abstract String getName();

    public abstract void setAdditionHelper(ASMAdditionHelper helper);

    @Override
    public byte[] transform(String name, String transformedName, byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Each module gets the previous module's output.
        for (IClassTransformerModule module : modules) {
            List<String> classes = Arrays.asList(module.getClassesToTransform());
            if (classes.contains("*") || classes.contains(transformedName)) {
                bytes = module.transform(name, transformedName, bytes);
            }
        }
        return bytes;
    }
}

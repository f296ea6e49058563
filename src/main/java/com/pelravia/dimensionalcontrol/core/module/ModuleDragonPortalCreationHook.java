package com.pelravia.dimensionalcontrol.core.module;

import com.pelravia.lib.core.ASMAdditionRegistry;
import com.pelravia.lib.core.module.IClassTransformerModule;

public class ModuleDragonPortalCreationHook implements IClassTransformerModule {

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        return basicClass;
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public String[] getClassesToTransform() {
        return new String[0];
    }

    @Override
    public String getModuleName() {
        return "ModuleDragonPortalCreationHook";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }
}

/*
 * Supplies ModuleItemStackClass as its only module and names itself "pelravialib"; the helper
 * passed to setAdditionHelper is not kept. Each createModules call builds a new list holding a new
 * module.
 */
package com.pelravia.lib.core;

import com.google.common.collect.Lists;
import com.pelravia.lib.core.module.IClassTransformerModule;
import com.pelravia.lib.core.module.ModuleItemStackClass;

import java.util.List;

public class LibClassTransformer extends BNBGamingClassTransformer {

    @Override
    public List<IClassTransformerModule> createModules() {
        return Lists.<IClassTransformerModule>newArrayList(new ModuleItemStackClass());
    }

    @Override
    public String getName() {
        return "pelravialib";
    }

    @Override
    public void setAdditionHelper(ASMAdditionHelper asmHelper) {
    }
}

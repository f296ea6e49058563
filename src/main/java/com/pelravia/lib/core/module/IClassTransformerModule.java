/*
 * Contract for one bytecode change: BNBGamingClassTransformer calls registerAdditions once, then
 * calls transform for classes that match getClassesToTransform.
 */
package com.pelravia.lib.core.module;

import com.pelravia.lib.core.ASMAdditionRegistry;

public interface IClassTransformerModule {

    String[] getClassesToTransform();

    String getModuleName();

    boolean canBeDisabled();

    void registerAdditions(ASMAdditionRegistry registry);

    byte[] transform(String name, String transformedName, byte[] bytes);
}

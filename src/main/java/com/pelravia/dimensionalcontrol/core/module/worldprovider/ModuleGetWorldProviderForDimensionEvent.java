/*
 * Patches WorldProvider.getProviderForDimension so that the provider it builds for a dimension id
 * comes from Hooks.getProviderForDimension instead of DimensionManager.createProviderFor.
 * transform acts only on that exact class name and passes the located method to
 * transformGetProviderForDimension, which swaps one call instruction in place. No subclass is
 * touched, and the module reports that it cannot be disabled.
 */
package com.pelravia.dimensionalcontrol.core.module.worldprovider;

import com.pelravia.dimensionalcontrol.core.DCCore;
import com.pelravia.lib.core.ASMAdditionRegistry;
import com.pelravia.lib.core.module.IClassTransformerModule;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

import squeek.asmhelper.com.pelravia.lib.ASMHelper;
import squeek.asmhelper.com.pelravia.lib.ObfHelper;

public class ModuleGetWorldProviderForDimensionEvent implements IClassTransformerModule {

    @Override
    public String[] getClassesToTransform() {
        return new String[]{"net.minecraft.world.WorldProvider"};
    }

    @Override
    public String getModuleName() {
        return "transformWorldProviderClass";
    }

    @Override
    public boolean canBeDisabled() {
        return false;
    }

    @Override
    public byte[] transform(String className, String transformedName, byte[] bytes) {
        ClassNode classNode = ASMHelper.readClassFromBytes(bytes);
        if (transformedName.equals("net.minecraft.world.WorldProvider")) {
            MethodNode methodNode = ASMHelper.findMethodNodeOfClass(classNode, (ObfHelper.isObfuscated() ? "func_76570_a" : "getProviderForDimension"), "(I)Lnet/minecraft/world/WorldProvider;");
            if (methodNode != null) {
                DCCore.log.debug("Transforming method getProviderForDimension in class: " + transformedName);
                this.transformGetProviderForDimension(methodNode);
            } else {
                // This is logged as an error because WorldProvider is the one class targeted, so a
                // missing method means the patch did not apply. The class is still rewritten.
                DCCore.log.error("Could not find method getProviderForDimension method in " + transformedName);
            }

            return ASMHelper.writeClassToBytes(classNode);
        } else {
            return bytes;
        }
    }

    public void transformGetProviderForDimension(MethodNode method) {
        // ASMHelper.find matches against a template instruction: the static call to
        // createProviderFor that takes an int and returns a WorldProvider.
        AbstractInsnNode toReplace = ASMHelper.find(method.instructions, new MethodInsnNode(Opcodes.INVOKESTATIC, "net/minecraftforge/common/DimensionManager", "createProviderFor", "(I)Lnet/minecraft/world/WorldProvider;", false));
        if (toReplace == null) {
            DCCore.log.error("Unexpected instruction pattern in WorldProvider.getProviderForDimension");
        } else {
            MethodInsnNode replacement = new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "getProviderForDimension", "(I)Lnet/minecraft/world/WorldProvider;", false);
            // The replacement has the same descriptor, so it consumes the same int dimension id
            // and pushes a WorldProvider. The surrounding stack and locals therefore stay valid
            // without further edits.
            method.instructions.set(toReplace, replacement);
        }
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }
}

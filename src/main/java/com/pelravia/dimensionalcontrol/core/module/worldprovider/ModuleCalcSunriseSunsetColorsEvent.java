/*
 * Lets a hook post-process the sunrise and sunset colours of world providers. Providers can have
 * any name, so every class is offered. transform keeps the base WorldProvider and the classes that
 * DCClassTransformer.doesClassExtend accepts for it. In calcSunriseSunsetColors (two floats, float
 * array), each ARETURN found is preceded by a call that takes the value about to be returned, the
 * provider and both float arguments, and returns the array that is actually returned.
 */
package com.pelravia.dimensionalcontrol.core.module.worldprovider;

import com.pelravia.dimensionalcontrol.core.DCClassTransformer;
import com.pelravia.dimensionalcontrol.core.DCCore;
import com.pelravia.lib.core.ASMAdditionRegistry;
import com.pelravia.lib.core.module.IClassTransformerModule;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

import squeek.asmhelper.com.pelravia.lib.ASMHelper;
import squeek.asmhelper.com.pelravia.lib.ObfHelper;

public class ModuleCalcSunriseSunsetColorsEvent implements IClassTransformerModule {

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        ClassReader classReader = new ClassReader(basicClass);
        // The explicit name test covers the base class itself, so the extends check is not relied
        // on to match it.
        if (!DCClassTransformer.doesClassExtend(classReader, "net/minecraft/world/WorldProvider") && !transformedName.equals("net.minecraft.world.WorldProvider")) {
            return basicClass;
        }
        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);
        // A provider that does not declare the method itself is logged as not found and left
        // unchanged.
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, (ObfHelper.isObfuscated() ? "func_76560_a" : "calcSunriseSunsetColors"), "(FF)[F");
        if (method != null) {
            DCCore.log.debug("Transforming method calcSunriseSunsetColors in class: " + transformedName);
            this.addCalcSunriseSunsetColorsHook(method, transformedName);
        } else {
            DCCore.log.debug("Could not find method calcSunriseSunsetColors in class: " + transformedName);
        }
        return ASMHelper.writeClassToBytes(classNode);
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public String[] getClassesToTransform() {
        return new String[] { "*" };
    }

    @Override
    public String getModuleName() {
        return "calcSunriseSunsetColorsEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }

    private void addCalcSunriseSunsetColorsHook(MethodNode method, String transformedName) {
        // Searching from the first instruction finds the first ARETURN; null means there is none
        // and nothing is changed.
        AbstractInsnNode target = ASMHelper.findNextInstructionWithOpcode(method.instructions.getFirst(), Opcodes.ARETURN);
        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }
        // Every return passes its colours (or null) through the hook, which gives the value returned.
        for (; target != null; target = ASMHelper.findNextInstructionWithOpcode(target, Opcodes.ARETURN)) {
            InsnList toInject = new InsnList();
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
            toInject.add(new VarInsnNode(Opcodes.FLOAD, 1));
            toInject.add(new VarInsnNode(Opcodes.FLOAD, 2));
            // The stack before the ARETURN goes from [colours] to [colours, this, f1, f2] to [hook
            // result], so the return still gets exactly one array.
            toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "calcSunriseSunsetColors", "([FLnet/minecraft/world/WorldProvider;FF)[F", false));
            method.instructions.insertBefore(target, toInject);
        }
    }
}

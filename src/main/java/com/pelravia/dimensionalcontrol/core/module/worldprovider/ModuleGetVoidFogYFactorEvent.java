/*
 * Rewrites WorldProvider and its subclasses so that the void fog Y factor method, descriptor ()D,
 * first returns the Double from Hooks.getVoidFogYFactor when that is non-null. transform filters
 * by WorldProvider ancestry, picks one of two method names through ObfHelper, and passes the match
 * to addGetVoidFogYFactorHook. That method inserts an unbox-and-return prefix before the first
 * instruction. A null hook result runs the original method body unchanged.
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
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

import squeek.asmhelper.com.pelravia.lib.ASMHelper;
import squeek.asmhelper.com.pelravia.lib.ObfHelper;

public class ModuleGetVoidFogYFactorEvent implements IClassTransformerModule {
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        ClassReader classReader = new ClassReader(basicClass);
        // Classes other than WorldProvider and those doesClassExtend reports as its subclasses are
        // returned as the same byte array.
        if (!DCClassTransformer.doesClassExtend(classReader, "net/minecraft/world/WorldProvider") && !transformedName.equals("net.minecraft.world.WorldProvider")) {
            return basicClass;
        }

        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);

        // ObfHelper's runtime check decides which of the two names is searched. The ()D descriptor
        // is the same either way, and the log lines below use the readable name regardless of
        // which one matched.
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, ObfHelper.isObfuscated() ? "func_76565_k" : "getVoidFogYFactor", "()D");

        if (method != null) {
            DCCore.log.debug("Transforming method getVoidFogYFactor in class: " + transformedName);
            addGetVoidFogYFactorHook(method, transformedName);
        }
        else {
            DCCore.log.debug("Could not find method getVoidFogYFactor in class: " + transformedName);
        }

        // Serialisation runs on both branches, so a matching class is always rebuilt even without
        // an injected hook.
        return ASMHelper.writeClassToBytes(classNode);
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public String[] getClassesToTransform() {
        return new String[] {"*"};
    }

    @Override
    public String getModuleName() {
        return "getVoidFogYFactorEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
        return;
    }

    /**
     * Returns after logging, without changing the method, if findFirstInstruction gives null.
     */
    private void addGetVoidFogYFactorHook(MethodNode method, String transformedName) {
        AbstractInsnNode target = ASMHelper.findFirstInstruction(method);

        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }

        // Return the hook's value early if it is non-null, otherwise run the original body
        InsnList toInject = new InsnList();
        
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "getVoidFogYFactor", "(Lnet/minecraft/world/WorldProvider;)Ljava/lang/Double;", false));
        // With no parameters, slot 0 is this and slot 1 is the first free local. The Double is
        // stored there for the null test and the later unboxing.
        toInject.add(new VarInsnNode(Opcodes.ASTORE, 1));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
        LabelNode label = new LabelNode();
        toInject.add(new JumpInsnNode(Opcodes.IFNULL, label));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
        toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Double", "doubleValue", "()D", false));
        // Example: if the hook returns 1.0, doubleValue gives 1.0 and DRETURN ends the call with
        // it. If it returns null, this block is skipped.
        toInject.add(new InsnNode(Opcodes.DRETURN));
        // Placed last in the prefix, so the IFNULL jump resumes at the original first instruction.
        toInject.add(label);

        
        method.instructions.insertBefore(target, toInject);
    }
}

/*
 * Rewrites WorldProvider and its subclasses so that getMovementFactor()D first asks
 * Hooks.getMovementFactor for a boxed Double. transform filters the class, finds the method by
 * name and descriptor, and passes it to addGetMovementFactorHook, which adds a short prefix in
 * front of the method's first instruction. A non-null Double is unboxed and returned at once. A
 * null falls through to the original code, which is left unchanged. Every class that passes the
 * filter is written back out through ASMHelper.writeClassToBytes, even when the method was not
 * found.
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

public class ModuleGetMovementFactorEvent implements IClassTransformerModule {
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        ClassReader classReader = new ClassReader(basicClass);
        // A class is processed only if it is WorldProvider itself or
        // DCClassTransformer.doesClassExtend reports that it extends WorldProvider. Any other
        // class gets back the very same byte array, without being parsed into a tree.
        if (!DCClassTransformer.doesClassExtend(classReader, "net/minecraft/world/WorldProvider") && !transformedName.equals("net.minecraft.world.WorldProvider")) {
            return basicClass;
        }

        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);

        // The lookup needs both the name and the no-argument, double-returning descriptor. A
        // subclass that does not declare the method gives null, so only the debug line below is
        // logged.
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, "getMovementFactor", "()D");

        if (method != null) {
            DCCore.log.debug("Transforming method getMovementFactor in class: " + transformedName);
            addGetMovementFactorHook(method, transformedName);
        }
        else {
            DCCore.log.debug("Could not find method getMovementFactor in class: " + transformedName);
        }

        return ASMHelper.writeClassToBytes(classNode);
    }

    public boolean canBeDisabled() {
        return true;
    }

    public String[] getClassesToTransform() {
        // Returns only the "*" entry, so the choice of classes is made by the check at the top of
        // transform.
        return new String[] {"*"};
    }

    public String getModuleName() {
        return "getMovementFactorEvent";
    }

    public void registerAdditions(ASMAdditionRegistry registry) {
        return;
    }

    /**
     * Builds the prefix and inserts it. If findFirstInstruction gives null, the method is left
     * untouched and only a debug line is logged.
     */
    private void addGetMovementFactorHook(MethodNode method, String transformedName) {
        AbstractInsnNode target = ASMHelper.findFirstInstruction(method);

        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }

        // Return the hook's value early if it is non-null, otherwise run the original body
        InsnList toInject = new InsnList();

        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "getMovementFactor", "(Lnet/minecraft/world/WorldProvider;)Ljava/lang/Double;", false));
        // Slot 1 is the first local after this (slot 0) in this no-argument instance method. The
        // Double is parked there because IFNULL pops its copy from the stack, and the value is
        // needed again for unboxing.
        toInject.add(new VarInsnNode(Opcodes.ASTORE, 1));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
        LabelNode label = new LabelNode();
        toInject.add(new JumpInsnNode(Opcodes.IFNULL, label));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
        toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Double", "doubleValue", "()D", false));
        toInject.add(new InsnNode(Opcodes.DRETURN));
        // The label ends the prefix, so the null branch lands on the original first instruction.
        // Example: if the hook returns 0.5, doubleValue yields 0.5 and DRETURN ends the call. If
        // it returns null, the original body computes the factor.
        toInject.add(label);

        method.instructions.insertBefore(target, toInject);
    }
}

/*
 * Gives a hook the first word on each biome layer's getInts. Layer subclasses can have any name,
 * so getClassesToTransform asks for every class. transform reads each class header with a
 * ClassReader and keeps only those that DCClassTransformer.doesClassExtend accepts for GenLayer.
 * In each kept class, getInts (four ints, int array result) gets a prefix that passes the layer
 * and its four arguments to Hooks.getInts. A non-null array is returned in place of the original
 * work, and null lets the original body run.
 */
package com.pelravia.dimensionalcontrol.core.module.genlayer;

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

/**
 * Makes every GenLayer's getInts call Hooks.getInts first and return its result when not null.
 */
public class ModuleGetIntsEvent implements IClassTransformerModule {

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        ClassReader classReader = new ClassReader(basicClass);
        // Classes that fail the check return their untouched bytes, so the full tree is built only
        // for layers.
        if (!DCClassTransformer.doesClassExtend(classReader, "net/minecraft/world/gen/layer/GenLayer")) {
            return basicClass;
        }
        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);
        // A layer that does not declare getInts itself is logged as not found and left as it was.
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, ObfHelper.isObfuscated() ? "func_75904_a" : "getInts", "(IIII)[I");
        if (method != null) {
            DCCore.log.debug("Transforming method getInts in class: " + transformedName);
            this.addGetIntsHook(method, transformedName);
        } else {
            DCCore.log.debug("Could not find method getInts in class: " + transformedName);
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
        return "getIntsEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }

    private void addGetIntsHook(MethodNode method, String transformedName) {
        // The prefix goes before the first instruction, ahead of any of the layer's own work.
        AbstractInsnNode target = ASMHelper.findFirstInstruction(method);
        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }
        InsnList toInject = new InsnList();
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
        // Loads slots 1 to 4 in order, matching the (IIII) part of the hook's descriptor.
        for (int slot = 1; slot <= 4; slot++) {
            toInject.add(new VarInsnNode(Opcodes.ILOAD, slot));
        }
        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "getInts", "(Lnet/minecraft/world/gen/layer/GenLayer;IIII)[I", false));
        // Slots 0 to 4 hold this and the four ints, so slot 5 is free.
        toInject.add(new VarInsnNode(Opcodes.ASTORE, 5));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 5));
        LabelNode label = new LabelNode();
        toInject.add(new JumpInsnNode(Opcodes.IFNULL, label));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 5));
        // Example: a hook returning a new int[16] ends the call with that array; a null falls to
        // the label, and the original code computes the ints.
        toInject.add(new InsnNode(Opcodes.ARETURN));
        toInject.add(label);
        method.instructions.insertBefore(target, toInject);
    }
}

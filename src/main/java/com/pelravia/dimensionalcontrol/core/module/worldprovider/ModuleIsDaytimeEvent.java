/*
 * Gives Hooks.isDaytime the first say over isDaytime in WorldProvider and in classes that
 * DCClassTransformer.doesClassExtend links to it. transform filters classes, finds the ()Z method
 * by the single name isDaytime and passes it to addIsDaytimeHook, which puts a prologue before the
 * first instruction. The prologue returns the hook's Boolean unboxed when it is non-null and
 * otherwise falls through to the method's own code. A class that does not declare isDaytime itself
 * gets no hook.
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

public class ModuleIsDaytimeEvent implements IClassTransformerModule {

    @Override
    public byte[] transform(String className, String transformedName, byte[] basicClass) {
        ClassReader classReader = new ClassReader(basicClass);
        // The module is registered for all classes, so this check lets unrelated ones leave
        // unchanged without building a ClassNode.
        if (!DCClassTransformer.doesClassExtend(classReader, "net/minecraft/world/WorldProvider") && !transformedName.equals("net.minecraft.world.WorldProvider")) {
            return basicClass;
        } else {
            ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);
            // Unlike the sibling modules, this lookup uses one fixed name, with no alternate
            // chosen at runtime.
            MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, "isDaytime", "()Z");
            if (method != null) {
                DCCore.log.debug("Transforming method isDaytime in class: " + transformedName);
                this.addIsDaytimeHook(method, transformedName);
            } else {
                DCCore.log.debug("Could not find method isDaytime in class: " + transformedName);
            }

            return ASMHelper.writeClassToBytes(classNode);
        }
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public String[] getClassesToTransform() {
        return new String[]{"*"};
    }

    @Override
    public String getModuleName() {
        return "isDaytimeEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }

    private void addIsDaytimeHook(MethodNode method, String transformedName) {
        // The prologue is anchored at the method's first instruction. If none is found, only a
        // debug line is written and the method stays as it was.
        AbstractInsnNode target = ASMHelper.findFirstInstruction(method);
        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
        } else {
            InsnList toInject = new InsnList();
            // Slot 0 is "this", passed to the hook.
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
            toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "isDaytime", "(Lnet/minecraft/world/WorldProvider;)Ljava/lang/Boolean;", false));
            // Local slot 1 holds the hook's result between the null test and the unboxing. Because
            // ()Z has no parameters, slot 0, the receiver, is the only slot before it.
            toInject.add(new VarInsnNode(Opcodes.ASTORE, 1));
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
            LabelNode label = new LabelNode();
            toInject.add(new JumpInsnNode(Opcodes.IFNULL, label));
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
            toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Boolean", "booleanValue", "()Z", false));
            toInject.add(new InsnNode(Opcodes.IRETURN));
            toInject.add(label);
            method.instructions.insertBefore(target, toInject);
        }
    }
}

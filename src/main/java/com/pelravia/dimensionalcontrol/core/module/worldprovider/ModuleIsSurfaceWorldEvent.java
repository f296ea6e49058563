/*
 * Lets Hooks.isSurfaceWorld decide the result of isSurfaceWorld for WorldProvider and for classes
 * that DCClassTransformer.doesClassExtend relates to it. transform checks the class, finds the ()Z
 * method and passes it to addIsSurfaceWorldHook, which inserts a guard before the first
 * instruction. When the hook yields a Boolean, the method returns its value immediately; on null,
 * the method's own body decides. The module declares that it may be disabled and asks to see every
 * class.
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

public class ModuleIsSurfaceWorldEvent implements IClassTransformerModule {

    @Override
    public byte[] transform(String className, String transformedName, byte[] basicClass) {
        ClassReader classReader = new ClassReader(basicClass);
        // The name comparison comes first here, so WorldProvider itself is accepted without
        // consulting doesClassExtend. Either test passing leads to the rewrite.
        if (!transformedName.equals("net.minecraft.world.WorldProvider") && !DCClassTransformer.doesClassExtend(classReader, "net/minecraft/world/WorldProvider")) {
            return basicClass;
        } else {
            ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);
            MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, (ObfHelper.isObfuscated() ? "func_76569_d" : "isSurfaceWorld"), "()Z");
            if (method != null) {
                DCCore.log.debug("Transforming method isSurfaceWorld in class: " + transformedName);
                // Only this class's own declaration is patched. An overriding subclass gets its
                // own prologue when it is loaded, provided it passes the same filter.
                this.addIsSurfaceWorldHook(method, transformedName);
            } else {
                DCCore.log.debug("Could not find method isSurfaceWorld in class: " + transformedName);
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
        return "isSurfaceWorldEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }

    private void addIsSurfaceWorldHook(MethodNode method, String transformedName) {
        // Without a first instruction there is no anchor for the guard, so the method is left
        // alone and the case is only logged at debug level.
        AbstractInsnNode target = ASMHelper.findFirstInstruction(method);
        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
        } else {
            InsnList toInject = new InsnList();
            // Slot 0 is "this", passed to the hook.
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
            toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "isSurfaceWorld", "(Lnet/minecraft/world/WorldProvider;)Ljava/lang/Boolean;", false));
            toInject.add(new VarInsnNode(Opcodes.ASTORE, 1));
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
            LabelNode label = new LabelNode();
            toInject.add(new JumpInsnNode(Opcodes.IFNULL, label));
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
            // booleanValue converts the stored Boolean to the int 0 or 1 that IRETURN expects from
            // a boolean method.
            toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Boolean", "booleanValue", "()Z", false));
            toInject.add(new InsnNode(Opcodes.IRETURN));
            toInject.add(label);
            method.instructions.insertBefore(target, toInject);
        }
    }
}

package com.pelravia.dimensionalcontrol.core.module.worldprovider;

import com.pelravia.dimensionalcontrol.core.DCCore;
import com.pelravia.lib.core.ASMAdditionRegistry;
import com.pelravia.lib.core.module.IClassTransformerModule;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

import squeek.asmhelper.com.pelravia.lib.ASMHelper;
import squeek.asmhelper.com.pelravia.lib.ObfHelper;

public class ModuleRegisterWorldEvent implements IClassTransformerModule {

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        // No superclass or name test is made here: any class passed in is parsed and searched for
        // registerWorld.
        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, (ObfHelper.isObfuscated() ? "func_76558_a" : "registerWorld"), "(Lnet/minecraft/world/World;)V");
        if (method != null) {
            DCCore.log.debug("Transforming method registerWorld in class: " + transformedName);
            this.addRegisterWorldHook(method, transformedName);
        } else {
            DCCore.log.debug("Could not find method registerWorld in class: " + transformedName);
        }
        // The class is written out again even when registerWorld was not found.
        return ASMHelper.writeClassToBytes(classNode);
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public String[] getClassesToTransform() {
        // registerWorld is final, so only WorldProvider has it.
        return new String[] { "net.minecraft.world.WorldProvider" };
    }

    @Override
    public String getModuleName() {
        return "registerWorldEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }

    private void addRegisterWorldHook(MethodNode method, String transformedName) {
        // The hook runs once the provider has set up its own chunk manager and light table.
        AbstractInsnNode target = ASMHelper.findLastInstructionWithOpcode(method, Opcodes.RETURN);
        // Without a RETURN there is no point to insert before, so only a debug line is logged.
        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }
        InsnList toInject = new InsnList();
        // Only this is passed to the hook. The World argument in slot 1 is not handed on.
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "registerWorld", "(Lnet/minecraft/world/WorldProvider;)V", false));
        // Only the one RETURN that was found gets the call in front of it. A path that leaves
        // through another return instruction does not reach the hook.
        method.instructions.insertBefore(target, toInject);
    }
}

package com.pelravia.dimensionalcontrol.core.module;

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

public class ModuleServerConfigurationManagerClass implements IClassTransformerModule {

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        // No class-name check is made here; the method search decides whether anything changes,
        // and the bytes are written back either way.
        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, (ObfHelper.isObfuscated() ? "func_72368_a" : "respawnPlayer"), "(Lnet/minecraft/entity/player/EntityPlayerMP;IZ)Lnet/minecraft/entity/player/EntityPlayerMP;");
        if (method != null) {
            DCCore.log.debug("Transforming method respawnPlayer in class: " + transformedName);
            this.addRespawnPlayerHook(method, transformedName);
        } else {
            DCCore.log.debug("Could not find method respawnPlayer in class: " + transformedName);
        }
        return ASMHelper.writeClassToBytes(classNode);
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public String[] getClassesToTransform() {
        return new String[] { "net.minecraft.server.management.ServerConfigurationManager" };
    }

    @Override
    public String getModuleName() {
        return "serverConfigurationManagerClass";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }

    private void addRespawnPlayerHook(MethodNode method, String transformedName) {
        // Only the last ARETURN is wrapped, and any earlier return keeps its original value. The
        // call pops one player and pushes one back, so the stack depth before the return is
        // unchanged.
        AbstractInsnNode target = ASMHelper.findLastInstructionWithOpcode(method, Opcodes.ARETURN);
        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }
        // The new player on the stack goes through the hook, which returns it.
        method.instructions.insertBefore(target, new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "respawnPlayer", "(Lnet/minecraft/entity/player/EntityPlayerMP;)Lnet/minecraft/entity/player/EntityPlayerMP;", false));
    }
}

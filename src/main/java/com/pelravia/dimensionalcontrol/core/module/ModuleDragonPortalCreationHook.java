package com.pelravia.dimensionalcontrol.core.module;

import com.pelravia.dimensionalcontrol.core.DCCore;
import com.pelravia.lib.core.ASMAdditionRegistry;
import com.pelravia.lib.core.module.IClassTransformerModule;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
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
 * Makes EntityDragon's createEnderPortal return at once when Hooks.cancelDragonPortal says so.
 */
public class ModuleDragonPortalCreationHook implements IClassTransformerModule {

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        // Any other class passes through untouched; only this one name is parsed into a tree.
        if (!transformedName.equals("net.minecraft.entity.boss.EntityDragon")) {
            return basicClass;
        }
        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, (ObfHelper.isObfuscated() ? "func_70975_a" : "createEnderPortal"), "(II)V");
        if (method != null) {
            DCCore.log.debug("Transforming method createEnderPortal in class: " + transformedName);
            this.addDragonPortalCreationHook(method, transformedName);
        } else {
            DCCore.log.debug("Could not find method createEnderPortal in class: " + transformedName);
        }
        // The class is written back even when the method was not found, so both branches return
        // re-serialized bytes.
        return ASMHelper.writeClassToBytes(classNode);
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public String[] getClassesToTransform() {
        return new String[] { "net.minecraft.entity.boss.EntityDragon" };
    }

    @Override
    public String getModuleName() {
        return "dragonPortalCreationHook";
    }

    /**
     * Adds nothing to the registry; the injected code names the hook class only by its internal
     * name.
     */
    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }

    /**
     * The block goes before the first instruction, so the check runs ahead of all of the original
     * body.
     */
    private void addDragonPortalCreationHook(MethodNode method, String transformedName) {
        AbstractInsnNode target = ASMHelper.findFirstInstruction(method);
        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }
        // Hooks.cancelDragonPortal(this.worldObj) true returns before any block is placed.
        InsnList toInject = new InsnList();
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
        toInject.add(new FieldInsnNode(Opcodes.GETFIELD, "net/minecraft/entity/Entity", ObfHelper.isObfuscated() ? "field_70170_p" : "worldObj", "Lnet/minecraft/world/World;"));
        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "cancelDragonPortal", "(Lnet/minecraft/world/World;)Z", false));
        LabelNode label = new LabelNode();
        // IFEQ jumps past the RETURN when the hook gives false (0), falling into the original
        // code; true reaches the void RETURN and no portal is built.
        toInject.add(new JumpInsnNode(Opcodes.IFEQ, label));
        toInject.add(new InsnNode(Opcodes.RETURN));
        toInject.add(label);
        method.instructions.insertBefore(target, toInject);
    }
}

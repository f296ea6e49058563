/*
 * Patches the nether portal block so that its portal-creation method, found as func_150000_e with
 * a (World, int, int, int) boolean signature, first calls Hooks.canCreateNetherPortal with the
 * world. The hook answers with a Boolean. A null lets the original body run, while TRUE or FALSE
 * is unboxed and returned at once, so the hook can force or forbid a portal. transform checks the
 * class name, locates the method and passes it to addNetherPortalCreationHook; the remaining
 * methods describe the module to the transformer framework.
 */
package com.pelravia.dimensionalcontrol.core.module;

import com.pelravia.dimensionalcontrol.core.DCCore;
import com.pelravia.lib.core.ASMAdditionRegistry;
import com.pelravia.lib.core.module.IClassTransformerModule;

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

/**
 * Makes BlockPortal's nether portal creation ask Hooks.canCreateNetherPortal first; a non-null
 * answer is returned in place of trying.
 */
public class ModuleNetherPortalCreationHook implements IClassTransformerModule {

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        if (!transformedName.equals("net.minecraft.block.BlockPortal")) {
            return basicClass;
        }
        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);
        // The same method name is used whatever ObfHelper reports, so the lookup relies on that
        // name being present in both environments.
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, "func_150000_e", "(Lnet/minecraft/world/World;III)Z");
        if (method != null) {
            DCCore.log.debug("Transforming method func_150000_e in class: " + transformedName);
            this.addNetherPortalCreationHook(method, transformedName);
        } else {
            DCCore.log.debug("Could not find method func_150000_e in class: " + transformedName);
        }
        // The bytes are re-serialized even if the method was missing.
        return ASMHelper.writeClassToBytes(classNode);
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public String[] getClassesToTransform() {
        return new String[] { "net.minecraft.block.BlockPortal" };
    }

    @Override
    public String getModuleName() {
        return "netherPortalCreationHook";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }

    /**
     * The injected block sits before the first instruction, so the hook is asked before any of the
     * original body runs.
     */
    private void addNetherPortalCreationHook(MethodNode method, String transformedName) {
        AbstractInsnNode target = ASMHelper.findFirstInstruction(method);
        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }
        // Slot 1 is the world and slots 2 to 4 the coordinates, so slot 5 is free.
        InsnList toInject = new InsnList();
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "canCreateNetherPortal", "(Lnet/minecraft/world/World;)Ljava/lang/Boolean;", false));
        // The Boolean is kept in a local because it is needed twice: once for the null test and
        // once for unboxing.
        toInject.add(new VarInsnNode(Opcodes.ASTORE, 5));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 5));
        LabelNode label = new LabelNode();
        toInject.add(new JumpInsnNode(Opcodes.IFNULL, label));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 5));
        toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Boolean", "booleanValue", "()Z", false));
        // Example: a hook returning Boolean.FALSE makes booleanValue give 0, and the method
        // returns false without trying to build a portal.
        toInject.add(new InsnNode(Opcodes.IRETURN));
        toInject.add(label);
        method.instructions.insertBefore(target, toInject);
    }
}

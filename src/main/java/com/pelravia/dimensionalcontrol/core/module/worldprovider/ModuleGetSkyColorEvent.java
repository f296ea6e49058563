/*
 * Rewrites WorldProvider and its subclasses so that getSkyColor(Entity, float) first returns the
 * Vec3 from Hooks.getSkyColor when that is non-null. transform filters by WorldProvider ancestry,
 * finds the method by name and full descriptor, and calls addGetSkyColorHook to place a prefix
 * before the first instruction. The prefix forwards this, the entity and the float argument to the
 * hook unchanged. A null result falls through to the original sky colour calculation.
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

public class ModuleGetSkyColorEvent implements IClassTransformerModule {
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        ClassReader classReader = new ClassReader(basicClass);
        // A class that is neither WorldProvider nor reported by doesClassExtend as its subclass is
        // returned unparsed, as the same array.
        if (!DCClassTransformer.doesClassExtend(classReader, "net/minecraft/world/WorldProvider") && !transformedName.equals("net.minecraft.world.WorldProvider")) {
            return basicClass;
        }

        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);

        // Only the overload taking an Entity and a float and returning Vec3 is matched. If it is
        // absent, nothing is injected, but the class is still rewritten below.
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, "getSkyColor", "(Lnet/minecraft/entity/Entity;F)Lnet/minecraft/util/Vec3;");

        if (method != null) {
            DCCore.log.debug("Transforming method getSkyColor in class: " + transformedName);
            addGetSkyColorHook(method, transformedName);
        }
        else {
            DCCore.log.debug("Could not find method getSkyColor in class: " + transformedName);
        }

        // The tree is serialised whether or not a hook was added.
        return ASMHelper.writeClassToBytes(classNode);
    }

    public boolean canBeDisabled() {
        return true;
    }

    public String[] getClassesToTransform() {
        return new String[] {"*"};
    }

    public String getModuleName() {
        return "getSkyColorEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }

    /**
     * Leaves the method unchanged, apart from a debug line, when findFirstInstruction returns
     * null.
     */
    private void addGetSkyColorHook(MethodNode method, String transformedName) {
        AbstractInsnNode target = ASMHelper.findFirstInstruction(method);

        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }

        // Return the hook's value early if it is non-null, otherwise run the original body
        InsnList toInject = new InsnList();

        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
        // The float parameter sits in slot 2, after this in slot 0 and the Entity in slot 1. FLOAD
        // is needed because it is a primitive float, not a reference.
        toInject.add(new VarInsnNode(Opcodes.FLOAD, 2));
        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "getSkyColor", "(Lnet/minecraft/world/WorldProvider;Lnet/minecraft/entity/Entity;F)Lnet/minecraft/util/Vec3;", false));
        // Slot 3 is the first local after the parameters, each of which takes one slot. The hook's
        // Vec3 is kept there for the null test and the later return.
        toInject.add(new VarInsnNode(Opcodes.ASTORE, 3));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 3));
        LabelNode label = new LabelNode();
        toInject.add(new JumpInsnNode(Opcodes.IFNULL, label));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 3));
        // The Vec3 matches the method's return type, so it is returned directly without
        // conversion.
        toInject.add(new InsnNode(Opcodes.ARETURN));
        // The IFNULL target lands on the original first instruction, so a null result runs the
        // unmodified body.
        toInject.add(label);

        method.instructions.insertBefore(target, toInject);
    }
}

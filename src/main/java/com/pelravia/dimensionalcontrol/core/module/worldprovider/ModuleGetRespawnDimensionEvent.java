/*
 * Rewrites WorldProvider and its subclasses so that getRespawnDimension(EntityPlayerMP) first
 * consults Hooks.getRespawnDimension, passing both the provider and the player. transform filters
 * to WorldProvider types, locates the method by its exact descriptor, and hands it to
 * addGetRespawnDimensionHook. The hook returns a boxed Integer. Non-null is unboxed and returned
 * as the dimension id, while null lets the original method decide.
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

public class ModuleGetRespawnDimensionEvent implements IClassTransformerModule {
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        ClassReader classReader = new ClassReader(basicClass);
        // Both conditions must fail for the early return: a class that is WorldProvider or extends
        // it is always processed.
        if (!DCClassTransformer.doesClassExtend(classReader, "net/minecraft/world/WorldProvider") && !transformedName.equals("net.minecraft.world.WorldProvider")) {
            return basicClass;
        }

        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);

        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, "getRespawnDimension", "(Lnet/minecraft/entity/player/EntityPlayerMP;)I");

        if (method != null) {
            DCCore.log.debug("Transforming method getRespawnDimension in class: " + transformedName);
            addGetRespawnDimensionHook(method, transformedName);
        }
        else {
            DCCore.log.debug("Could not find method getRespawnDimension in class: " + transformedName);
        }

        return ASMHelper.writeClassToBytes(classNode);
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public String[] getClassesToTransform() {
        // Returns only the "*" entry. The WorldProvider filter is applied inside transform, not
        // here.
        return new String[] {"*"};
    }

    @Override
    public String getModuleName() {
        return "getRespawnDimensionEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
        return;
    }

    /**
     * Builds the prefix and inserts it before the first instruction. With no such instruction, it
     * only logs.
     */
    private void addGetRespawnDimensionHook(MethodNode method, String transformedName) {
        AbstractInsnNode target = ASMHelper.findFirstInstruction(method);

        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }

        // Return the hook's value early if it is non-null, otherwise run the original body
        InsnList toInject = new InsnList();
        
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
        // Slot 1 holds the EntityPlayerMP parameter, since slot 0 is this. Both are pushed so they
        // reach the static hook in its declared order.
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "getRespawnDimension", "(Lnet/minecraft/world/WorldProvider;Lnet/minecraft/entity/player/EntityPlayerMP;)Ljava/lang/Integer;", false));
        // Slot 2 is the first local after the single reference parameter. The Integer is kept
        // there so it can be null-checked and then loaded again for unboxing.
        toInject.add(new VarInsnNode(Opcodes.ASTORE, 2));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 2));
        LabelNode label = new LabelNode();
        toInject.add(new JumpInsnNode(Opcodes.IFNULL, label));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 2));
        toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Integer", "intValue", "()I", false));
        // Example: if the hook returns Integer 7, intValue gives 7 and IRETURN makes 7 the
        // method's result. If it returns null, the jump skips this block.
        toInject.add(new InsnNode(Opcodes.IRETURN));
        // The label closes the prefix, so it marks the point where the original first instruction
        // begins.
        toInject.add(label);

        
        method.instructions.insertBefore(target, toInject);
    }
}

/*
 * Rewrites WorldProvider and its subclasses so that getRandomizedSpawnPoint returns the
 * ChunkCoordinates from Hooks.getRandomizedSpawnPoint whenever that hook returns non-null.
 * transform filters the class, finds the method by exact name and descriptor, and passes it to
 * addGetRandomizedSpawnPointHook, which adds a prefix before the method's first instruction. The
 * hook already returns the method's own return type, so no unboxing is needed. A null result runs
 * the untouched original body.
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

public class ModuleGetRandomizedSpawnPointEvent implements IClassTransformerModule {
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        ClassReader classReader = new ClassReader(basicClass);
        // The class is skipped, with its original bytes returned, unless it is WorldProvider or
        // doesClassExtend reports it as a subclass.
        if (!DCClassTransformer.doesClassExtend(classReader, "net/minecraft/world/WorldProvider") && !transformedName.equals("net.minecraft.world.WorldProvider")) {
            return basicClass;
        }

        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);

        // The descriptor must match exactly: no arguments and a ChunkCoordinates result. Otherwise
        // method is null and the class is still re-serialised unchanged.
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, "getRandomizedSpawnPoint", "()Lnet/minecraft/util/ChunkCoordinates;");

        if (method != null) {
            DCCore.log.debug("Transforming method getRandomizedSpawnPoint in class: " + transformedName);
            addGetRandomizedSpawnPointHook(method, transformedName);
        }
        else {
            DCCore.log.debug("Could not find method getRandomizedSpawnPoint in class: " + transformedName);
        }

        // This runs on both branches, so every WorldProvider class passing the filter is rebuilt
        // from the tree.
        return ASMHelper.writeClassToBytes(classNode);
    }

    public boolean canBeDisabled() {
        return true;
    }

    public String[] getClassesToTransform() {
        return new String[] {"*"};
    }

    public String getModuleName() {
        return "getRandomizedSpawnPointEvent";
    }

    public void registerAdditions(ASMAdditionRegistry registry) {
        return;
    }

    /**
     * A null from findFirstInstruction leaves the method as it was, apart from the debug message.
     */
    private void addGetRandomizedSpawnPointHook(MethodNode method, String transformedName) {
        AbstractInsnNode target = ASMHelper.findFirstInstruction(method);

        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }

        // Return the hook's value early if it is non-null, otherwise run the original body
        InsnList toInject = new InsnList();

        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "getRandomizedSpawnPoint", "(Lnet/minecraft/world/WorldProvider;)Lnet/minecraft/util/ChunkCoordinates;", false));
        // Slot 1 is the first free local in this no-argument instance method, since this takes
        // slot 0. The result is stored there so it can be tested and then loaded again to be
        // returned.
        toInject.add(new VarInsnNode(Opcodes.ASTORE, 1));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
        LabelNode label = new LabelNode();
        toInject.add(new JumpInsnNode(Opcodes.IFNULL, label));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
        // ARETURN hands the hook's object straight back to the caller, skipping the original body
        // entirely.
        toInject.add(new InsnNode(Opcodes.ARETURN));
        // The IFNULL target sits just before the original first instruction. So a null hook result
        // continues exactly as if nothing had been injected.
        toInject.add(label);

        method.instructions.insertBefore(target, toInject);
    }
}

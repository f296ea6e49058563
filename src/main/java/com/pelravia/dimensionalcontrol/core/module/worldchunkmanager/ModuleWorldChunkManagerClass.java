/*
 * Wraps the world chunk manager's (World) constructor with two hooks. Hooks.onWorldChunkManagerPre
 * gets the world before any constructor code runs. Hooks.onWorldChunkManagerCreated gets the
 * finished manager and the same world just before the last RETURN. This order lets the hooks know
 * which world a build belongs to while the layers are made, then act on the built object.
 * transform finds the constructor and hands it to addWorldChunkManagerHooks.
 */
package com.pelravia.dimensionalcontrol.core.module.worldchunkmanager;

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

/**
 * Makes WorldChunkManager's (World) constructor mark its world before the biome layers are built
 * and apply the spawn biome settings at its end.
 */
public class ModuleWorldChunkManagerClass implements IClassTransformerModule {

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, "<init>", "(Lnet/minecraft/world/World;)V");
        if (method != null) {
            DCCore.log.debug("Transforming method <init> in class: " + transformedName);
            this.addWorldChunkManagerHooks(method, transformedName);
        } else {
            DCCore.log.debug("Could not find method <init> in class: " + transformedName);
        }
        return ASMHelper.writeClassToBytes(classNode);
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public String[] getClassesToTransform() {
        return new String[] { "net.minecraft.world.biome.WorldChunkManager" };
    }

    @Override
    public String getModuleName() {
        return "worldChunkManagerClass";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }

    private void addWorldChunkManagerHooks(MethodNode method, String transformedName) {
        AbstractInsnNode first = ASMHelper.findFirstInstruction(method);
        AbstractInsnNode last = ASMHelper.findLastInstructionWithOpcode(method, Opcodes.RETURN);
        // Both anchors must exist; if either is missing nothing is inserted, so the two calls are
        // added only as a pair.
        if (first == null || last == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }
        // The world is passed before this(...) runs; that call is what builds the layers.
        InsnList pre = new InsnList();
        // Only slot 1 is read before the delegating constructor call, because slot 0 is still
        // uninitialized then; that is why the world alone is passed.
        pre.add(new VarInsnNode(Opcodes.ALOAD, 1));
        pre.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "onWorldChunkManagerPre", "(Lnet/minecraft/world/World;)V", false));
        method.instructions.insertBefore(first, pre);
        InsnList created = new InsnList();
        // By the final RETURN this is initialized and can be passed alongside the world.
        created.add(new VarInsnNode(Opcodes.ALOAD, 0));
        created.add(new VarInsnNode(Opcodes.ALOAD, 1));
        created.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "onWorldChunkManagerCreated", "(Lnet/minecraft/world/biome/WorldChunkManager;Lnet/minecraft/world/World;)V", false));
        method.instructions.insertBefore(last, created);
    }
}

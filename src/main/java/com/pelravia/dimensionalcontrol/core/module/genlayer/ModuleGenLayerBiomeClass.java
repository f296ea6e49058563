/*
 * Adds a call to Hooks.onGenLayerBiomeCreated at the end of the biome layer's (long, GenLayer,
 * WorldType) constructor and passes it the new instance, so the hook can change it once
 * construction is done. transform reads the class, finds the constructor and hands it to
 * addGenLayerBiomeHook; the remaining methods name the module and its one target class.
 */
package com.pelravia.dimensionalcontrol.core.module.genlayer;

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
 * Calls a hook at the end of GenLayerBiome's constructor so a dimension's "Biomes" can replace the
 * default biome lists.
 */
public class ModuleGenLayerBiomeClass implements IClassTransformerModule {

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        // No class-name check is made here. A class without this constructor is only logged and
        // re-serialized.
        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, "<init>", "(JLnet/minecraft/world/gen/layer/GenLayer;Lnet/minecraft/world/WorldType;)V");
        if (method != null) {
            DCCore.log.debug("Transforming method <init> in class: " + transformedName);
            this.addGenLayerBiomeHook(method, transformedName);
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
        return new String[] { "net.minecraft.world.gen.layer.GenLayerBiome" };
    }

    @Override
    public String getModuleName() {
        return "genLayerBiomeClass";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }

    private void addGenLayerBiomeHook(MethodNode method, String transformedName) {
        // Placed before the last RETURN, so everything the constructor sets is in place when the
        // hook sees the object; an earlier RETURN, if there were one, would skip the call.
        AbstractInsnNode target = ASMHelper.findLastInstructionWithOpcode(method, Opcodes.RETURN);
        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }
        InsnList toInject = new InsnList();
        // Slot 0 is the new object, already initialized at this point, so it may be passed out.
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "onGenLayerBiomeCreated", "(Lnet/minecraft/world/gen/layer/GenLayerBiome;)V", false));
        method.instructions.insertBefore(target, toInject);
    }
}

/*
 * Patches the base biome layer class in two places. Each (long) constructor run ends with a call
 * to Hooks.onGenLayerCreated with the new layer, so every layer built through it can be recorded.
 * initializeAllBiomeGenerators has its call to GenLayer.getModdedBiomeSize redirected to
 * Hooks.getModdedBiomeSize. The two patches are independent: transform tries each one, logs a miss
 * for either, and writes the class back once at the end.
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
import squeek.asmhelper.com.pelravia.lib.ObfHelper;

/**
 * Records each new GenLayer against the dimension being built, and makes initializeAllBiomeGenerators
 * take its biome size from Hooks.getModdedBiomeSize.
 */
public class ModuleGenLayerClass implements IClassTransformerModule {

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);
        // Only the (J)V constructor is patched; a subclass constructor reaches the hook only if it
        // chains to this one.
        MethodNode constructor = ASMHelper.findMethodNodeOfClass(classNode, "<init>", "(J)V");
        if (constructor != null) {
            DCCore.log.debug("Transforming method <init> in class: " + transformedName);
            this.addGenLayerCreatedHook(constructor, transformedName);
        } else {
            DCCore.log.debug("Could not find method <init> in class: " + transformedName);
        }
        // The descriptor matches the static factory that takes a seed and a WorldType and returns
        // the array of layers.
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, ObfHelper.isObfuscated() ? "func_75901_a" : "initializeAllBiomeGenerators", "(JLnet/minecraft/world/WorldType;)[Lnet/minecraft/world/gen/layer/GenLayer;");
        if (method != null) {
            DCCore.log.debug("Transforming method initializeAllBiomeGenerators in class: " + transformedName);
            this.replaceBiomeSizeCall(method, transformedName);
        } else {
            DCCore.log.debug("Could not find method initializeAllBiomeGenerators in class: " + transformedName);
        }
        return ASMHelper.writeClassToBytes(classNode);
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public String[] getClassesToTransform() {
        return new String[] { "net.minecraft.world.gen.layer.GenLayer" };
    }

    @Override
    public String getModuleName() {
        return "genLayerClass";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }

    private void addGenLayerCreatedHook(MethodNode method, String transformedName) {
        // The hook goes before the last RETURN, after the constructor's own statements, so the
        // layer handed over is fully built.
        AbstractInsnNode target = ASMHelper.findLastInstructionWithOpcode(method, Opcodes.RETURN);
        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }
        InsnList toInject = new InsnList();
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "onGenLayerCreated", "(Lnet/minecraft/world/gen/layer/GenLayer;)V", false));
        method.instructions.insertBefore(target, toInject);
    }

    private void replaceBiomeSizeCall(MethodNode method, String transformedName) {
        // Example: the original pushes a WorldType and a byte size, makes the call and gets a byte
        // back. The replacement consumes and yields the same, so nothing around it has to move.
        String desc = "(Lnet/minecraft/world/WorldType;B)B";
        // ASMHelper.find looks for an instruction that matches this pattern node, the original
        // static call.
        AbstractInsnNode target = ASMHelper.find(method.instructions, new MethodInsnNode(Opcodes.INVOKESTATIC, "net/minecraft/world/gen/layer/GenLayer", "getModdedBiomeSize", desc, false));
        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }
        // Same arguments and result, so only the owner of the call changes.
        method.instructions.set(target, new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "getModdedBiomeSize", desc, false));
    }
}

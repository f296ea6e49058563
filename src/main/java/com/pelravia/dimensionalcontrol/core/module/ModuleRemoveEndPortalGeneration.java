/*
 * Lets the stronghold portal room place something other than end portal frames. addComponentParts
 * (World, Random, StructureBoundingBox) is looked up in that one nested class.
 * addEndPortalFrameHook then scans its instructions for each read of the frame block from Blocks.
 * Right after each read it feeds the block and the world into Hooks.getEndPortalFrameBlock and
 * leaves the hook's result on the stack, where the room's own placing code uses it. Other classes
 * are returned unchanged.
 */
package com.pelravia.dimensionalcontrol.core.module;

import com.pelravia.dimensionalcontrol.core.DCCore;
import com.pelravia.lib.core.ASMAdditionRegistry;
import com.pelravia.lib.core.module.IClassTransformerModule;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

import squeek.asmhelper.com.pelravia.lib.ASMHelper;
import squeek.asmhelper.com.pelravia.lib.ObfHelper;

/**
 * Passes every end portal frame that the stronghold's portal room places through
 * Hooks.getEndPortalFrameBlock, which may swap it for air.
 */
public class ModuleRemoveEndPortalGeneration implements IClassTransformerModule {

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        // The $ form is the nested class's binary name, which is what the transformer receives.
        if (!transformedName.equals("net.minecraft.world.gen.structure.StructureStrongholdPieces$PortalRoom")) {
            return basicClass;
        }
        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, (ObfHelper.isObfuscated() ? "func_74875_a" : "addComponentParts"), "(Lnet/minecraft/world/World;Ljava/util/Random;Lnet/minecraft/world/gen/structure/StructureBoundingBox;)Z");
        if (method != null) {
            DCCore.log.debug("Transforming method addComponentParts in class: " + transformedName);
            this.addEndPortalFrameHook(method, transformedName);
        } else {
            DCCore.log.debug("Could not find method addComponentParts in class: " + transformedName);
        }
        return ASMHelper.writeClassToBytes(classNode);
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public String[] getClassesToTransform() {
        return new String[] { "net.minecraft.world.gen.structure.StructureStrongholdPieces$PortalRoom" };
    }

    @Override
    public String getModuleName() {
        return "removeEndPortalGeneration";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }

    private void addEndPortalFrameHook(MethodNode method, String transformedName) {
        // The field name is chosen to match the environment, as the method name is in transform.
        String frame = ObfHelper.isObfuscated() ? "field_150378_br" : "end_portal_frame";
        boolean found = false;
        // The loop patches every matching GETSTATIC, not just the first. Nodes inserted after a
        // match are walked as well, but none is a GETSTATIC, so they are passed over.
        for (AbstractInsnNode insn = method.instructions.getFirst(); insn != null; insn = insn.getNext()) {
            // The cast is reached only once the opcode is GETSTATIC, whose nodes are field
            // instructions; the owner check keeps same-named fields of other classes out.
            if (insn.getOpcode() == Opcodes.GETSTATIC && ((FieldInsnNode) insn).owner.equals("net/minecraft/init/Blocks") && ((FieldInsnNode) insn).name.equals(frame)) {
                // The frame just read goes to the hook with the world (slot 1).
                InsnList toInject = new InsnList();
                toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
                toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "getEndPortalFrameBlock", "(Lnet/minecraft/block/Block;Lnet/minecraft/world/World;)Lnet/minecraft/block/Block;", false));
                // insert places the list after the GETSTATIC, so the stack goes from [frame] to
                // [frame, world] to [result]; the hook's Block replaces the frame, for example air
                // where the frame would have stood.
                method.instructions.insert(insn, toInject);
                found = true;
            }
        }
        // found stays false only when no frame read exists, which is logged and leaves the method
        // as it was.
        if (!found) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
        }
    }
}

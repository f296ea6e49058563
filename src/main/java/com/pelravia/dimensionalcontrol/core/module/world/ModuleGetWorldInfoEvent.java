package com.pelravia.dimensionalcontrol.core.module.world;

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
import squeek.asmhelper.com.pelravia.lib.ObfHelper;

public class ModuleGetWorldInfoEvent implements IClassTransformerModule {

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        // transform applies no class-name filter; the target list limits the module to the world
        // class.
        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, (ObfHelper.isObfuscated() ? "func_72912_H" : "getWorldInfo"), "()Lnet/minecraft/world/storage/WorldInfo;");
        if (method != null) {
            DCCore.log.debug("Transforming method getWorldInfo in class: " + transformedName);
            this.addGetWorldInfoHook(method, transformedName);
        } else {
            DCCore.log.debug("Could not find method getWorldInfo in class: " + transformedName);
        }
        return ASMHelper.writeClassToBytes(classNode);
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public String[] getClassesToTransform() {
        return new String[] { "net.minecraft.world.World" };
    }

    @Override
    public String getModuleName() {
        return "getWorldInfoEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }

    private void addGetWorldInfoHook(MethodNode method, String transformedName) {
        // Inserted before the first instruction, so the hook answers before anything else in the
        // method runs.
        AbstractInsnNode target = ASMHelper.findFirstInstruction(method);
        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }
        // Slot 1 is the first free local; a null result runs the original body.
        InsnList toInject = new InsnList();
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "getWorldInfo", "(Lnet/minecraft/world/World;)Lnet/minecraft/world/storage/WorldInfo;", false));
        // Storing the result lets it be tested and then returned without calling the hook twice.
        toInject.add(new VarInsnNode(Opcodes.ASTORE, 1));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
        LabelNode label = new LabelNode();
        toInject.add(new JumpInsnNode(Opcodes.IFNULL, label));
        // Reloaded because IFNULL consumed the first copy.
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
        toInject.add(new InsnNode(Opcodes.ARETURN));
        toInject.add(label);
        method.instructions.insertBefore(target, toInject);
    }
}

/*
 * Puts a call to Hooks.calculateCelestialAngle at the start of calculateCelestialAngle, both in
 * WorldProvider and in every class that doesClassExtend reports as extending it. transform filters
 * the class, finds the method by name and descriptor, and passes it to
 * addCalculateCelestialAngleHook. That method adds code in front of the body which passes this,
 * the long and the float to the hook. A non-null Float from the hook is unboxed and returned at
 * once, and a null lets the unchanged body run.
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
import squeek.asmhelper.com.pelravia.lib.ObfHelper;

public class ModuleCalculateCelestialAngleEvent implements IClassTransformerModule {

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        ClassReader classReader = new ClassReader(basicClass);
        // The superclass test reads the raw ClassReader before a full ClassNode is built. The name
        // test is needed as well because WorldProvider does not extend itself.
        if (!DCClassTransformer.doesClassExtend(classReader, "net/minecraft/world/WorldProvider") && !transformedName.equals("net.minecraft.world.WorldProvider")) {
            return basicClass;
        }
        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, (ObfHelper.isObfuscated() ? "func_76563_a" : "calculateCelestialAngle"), "(JF)F");
        if (method != null) {
            DCCore.log.debug("Transforming method calculateCelestialAngle in class: " + transformedName);
            this.addCalculateCelestialAngleHook(method, transformedName);
        } else {
            DCCore.log.debug("Could not find method calculateCelestialAngle in class: " + transformedName);
        }
        return ASMHelper.writeClassToBytes(classNode);
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public String[] getClassesToTransform() {
        return new String[] { "*" };
    }

    @Override
    public String getModuleName() {
        return "calculateCelestialAngleEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }

    private void addCalculateCelestialAngleHook(MethodNode method, String transformedName) {
        // Inserting before the first instruction makes the hook run ahead of everything in the
        // original body.
        AbstractInsnNode target = ASMHelper.findFirstInstruction(method);
        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }
        // Slot 4 is the first free local; a null result runs the original body.
        InsnList toInject = new InsnList();
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
        // this is slot 0 and the long fills slots 1 and 2. That puts the float in slot 3, which is
        // why FLOAD reads 3 and the result is kept in 4.
        toInject.add(new VarInsnNode(Opcodes.LLOAD, 1));
        toInject.add(new VarInsnNode(Opcodes.FLOAD, 3));
        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "calculateCelestialAngle", "(Lnet/minecraft/world/WorldProvider;JF)Ljava/lang/Float;", false));
        toInject.add(new VarInsnNode(Opcodes.ASTORE, 4));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 4));
        LabelNode label = new LabelNode();
        toInject.add(new JumpInsnNode(Opcodes.IFNULL, label));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 4));
        // For example, a hook result of Float 0.25 is unboxed here, and 0.25f is returned without
        // the original body running.
        toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Float", "floatValue", "()F", false));
        toInject.add(new InsnNode(Opcodes.FRETURN));
        toInject.add(label);
        method.instructions.insertBefore(target, toInject);
    }
}

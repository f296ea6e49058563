/*
 * Rewrites WorldProvider and its subclasses so that getStarBrightness(float) first asks
 * Hooks.getStarBrightness, passing this and the float argument. transform filters by WorldProvider
 * ancestry, finds the method by name and the (F)F descriptor, and passes it to
 * addGetStarBrightnessHook. The hook returns a boxed Float. Non-null is unboxed and returned
 * immediately, while null leaves the original computation to run.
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

public class ModuleGetStarBrightnessEvent implements IClassTransformerModule {
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        ClassReader classReader = new ClassReader(basicClass);
        // Processing happens only for WorldProvider itself or a class doesClassExtend reports as
        // extending it. Other classes come back as the untouched input array.
        if (!DCClassTransformer.doesClassExtend(classReader, "net/minecraft/world/WorldProvider") && !transformedName.equals("net.minecraft.world.WorldProvider")) {
            return basicClass;
        }

        ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);

        // Requires exactly one float parameter and a float result. Any other signature leaves
        // method null.
        MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, "getStarBrightness", "(F)F");

        if (method != null) {
            DCCore.log.debug("Transforming method getStarBrightness in class: " + transformedName);
            addGetStarBrightnessHook(method, transformedName);
        }
        else {
            DCCore.log.debug("Could not find method getStarBrightness in class: " + transformedName);
        }

        return ASMHelper.writeClassToBytes(classNode);
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public String[] getClassesToTransform() {
        // Returns only the "*" entry, so the narrowing to WorldProvider types happens in
        // transform.
        return new String[] {"*"};
    }

    @Override
    public String getModuleName() {
        return "getStarBrightnessEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
        return;
    }

    /**
     * If findFirstInstruction returns null, no prefix is added and only a debug message is
     * written.
     */
    private void addGetStarBrightnessHook(MethodNode method, String transformedName) {
        AbstractInsnNode target = ASMHelper.findFirstInstruction(method);

        if (target == null) {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }

        // Return the hook's value early if it is non-null, otherwise run the original body
        InsnList toInject = new InsnList();
        
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
        // The float parameter is in slot 1, right after this. FLOAD pushes it as a primitive for
        // the hook's F parameter.
        toInject.add(new VarInsnNode(Opcodes.FLOAD, 1));
        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "getStarBrightness", "(Lnet/minecraft/world/WorldProvider;F)Ljava/lang/Float;", false));
        // Slot 2 is the first local after this and the one-slot float. The Float is held there so
        // it can be tested and then loaded again for floatValue.
        toInject.add(new VarInsnNode(Opcodes.ASTORE, 2));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 2));
        LabelNode label = new LabelNode();
        toInject.add(new JumpInsnNode(Opcodes.IFNULL, label));
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 2));
        toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Float", "floatValue", "()F", false));
        // Example: if the hook returns 0.25f, floatValue yields 0.25 and FRETURN ends the call
        // with it. If it returns null, the branch skips to the label.
        toInject.add(new InsnNode(Opcodes.FRETURN));
        // The label ends the prefix, so the null branch continues at the original first
        // instruction.
        toInject.add(label);

        
        method.instructions.insertBefore(target, toInject);
    }
}

/*
 * Class-transformer module that adds a hook to the start of shouldMapSpin(String, double, double,
 * double) in WorldProvider and in every class the bytecode check finds extending it.
 * getClassesToTransform offers all classes, and transform does its own filtering, so every other
 * class passes through untouched. When the method exists, addShouldMapSpinHook prepends a static
 * call to Hooks.shouldMapSpin with the provider and the three original arguments. A non-null
 * Boolean from the hook is returned at once, while null lets the original body run as before.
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

public class ModuleShouldMapSpinEvent implements IClassTransformerModule {

	@Override
	public boolean canBeDisabled() {
		return true;
	}

	@Override
	public void registerAdditions(ASMAdditionRegistry registry) {
	}

	@Override
	public String[] getClassesToTransform() {
		// The "*" pattern offers every loaded class to transform, which then selects WorldProvider
		// classes itself.
		return new String[] { "*" };
	}

	@Override
	public String getModuleName() {
		return "shouldMapSpinEvent";
	}

	@Override
	public byte[] transform(String name, String transformedName, byte[] basicClass) {
		ClassReader classReader = new ClassReader(basicClass);

		// The extends test needs only the ClassReader, so a ClassNode is built only for matching
		// classes; the name comparison adds WorldProvider itself.
		if (DCClassTransformer.doesClassExtend(classReader, "net/minecraft/world/WorldProvider") || transformedName.equals("net.minecraft.world.WorldProvider")) {
			ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);

			MethodNode shouldMapSpinMethod = ASMHelper.findMethodNodeOfClass(classNode, "shouldMapSpin", "(Ljava/lang/String;DDD)Z");

			if (shouldMapSpinMethod != null) {
				DCCore.log.debug("Transforming method shouldMapSpin in class: " + transformedName);
				this.addShouldMapSpinHook(shouldMapSpinMethod, transformedName);
			} else {
				DCCore.log.debug("Could not find method shouldMapSpin in class: " + transformedName);
			}

			// Matching classes are rewritten from the node even when shouldMapSpin was absent and
			// nothing was injected.
			return ASMHelper.writeClassToBytes(classNode);
		}

		return basicClass;
	}

	private void addShouldMapSpinHook(MethodNode methodNode, String transformedName) {
		// A null here means there is no instruction to insert before, so the method is left
		// unchanged.
		AbstractInsnNode firstInstruction = ASMHelper.findFirstInstruction(methodNode);
		if (firstInstruction == null) {
			DCCore.log.debug("Unexpected instruction pattern in method: " + methodNode.name + " in class: " + transformedName);
			return;
		}

		// Returns the hook's result when it is not null, otherwise falls through to the original method body
		InsnList toInject = new InsnList();
		// Slots follow the descriptor (Ljava/lang/String;DDD)Z: slot 0 is this and 1 the String,
		// and each double takes two slots, giving 2, 4 and 6.
		toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
		toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
		toInject.add(new VarInsnNode(Opcodes.DLOAD, 2));
		toInject.add(new VarInsnNode(Opcodes.DLOAD, 4));
		toInject.add(new VarInsnNode(Opcodes.DLOAD, 6));
		toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "shouldMapSpin", "(Lnet/minecraft/world/WorldProvider;Ljava/lang/String;DDD)Ljava/lang/Boolean;", false));
		// Slot 8 is the first slot past the parameters (1 + 1 + 3×2 = 8) and holds the boxed hook
		// result.
		toInject.add(new VarInsnNode(Opcodes.ASTORE, 8));
		toInject.add(new VarInsnNode(Opcodes.ALOAD, 8));
		LabelNode label = new LabelNode();
		// A null result jumps to the label placed just before the original first instruction, so
		// the unchanged body runs.
		toInject.add(new JumpInsnNode(Opcodes.IFNULL, label));
		toInject.add(new VarInsnNode(Opcodes.ALOAD, 8));
		// For a non-null result the value is unboxed and returned, skipping the original body; for
		// example, Boolean.FALSE makes the method return false.
		toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Boolean", "booleanValue", "()Z", false));
		toInject.add(new InsnNode(Opcodes.IRETURN));
		toInject.add(label);

		// Placing the code ahead of the first instruction makes the hook run first on every call.
		methodNode.instructions.insertBefore(firstInstruction, toInject);
	}

}

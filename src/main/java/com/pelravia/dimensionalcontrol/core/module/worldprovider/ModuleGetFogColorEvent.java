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

/**
 * Makes every WorldProvider's getFogColor(float, float) call Hooks.getFogColor first. A non-null
 * Vec3 is returned directly, and null lets the original body run.
 */
public class ModuleGetFogColorEvent implements IClassTransformerModule {

	@Override
	public String getModuleName() {
		return "getFogColorEvent";
	}

	@Override
	public boolean canBeDisabled() {
		return true;
	}

	@Override
	public String[] getClassesToTransform() {
		// The wildcard sends every loaded class through transform, so the WorldProvider check
		// there is what limits the rewrite.
		return new String[] { "*" };
	}

	@Override
	public void registerAdditions(ASMAdditionRegistry registry) {
		
	}

	@Override
	public byte[] transform(String name, String transformedName, byte[] basicClass) {
		ClassReader classReader = new ClassReader(basicClass);
		// Unrelated classes get their original bytes back untouched. WorldProvider itself is
		// matched by name, so subclasses that don't override the method still reach the hook
		// through the inherited version.
		if (!DCClassTransformer.doesClassExtend(classReader, "net/minecraft/world/WorldProvider") && !transformedName.equals("net.minecraft.world.WorldProvider")) {
			return basicClass;
		}
		ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);

		MethodNode methodNode;

		// Only the method name changes between environments. The descriptor is the same in both.
		methodNode = ASMHelper.findMethodNodeOfClass(classNode, ObfHelper.isObfuscated() ? "func_76562_b" : "getFogColor", "(FF)Lnet/minecraft/util/Vec3;");
		if (methodNode != null) {
			DCCore.log.debug("Transforming method getFogColor in class: " + transformedName);
			this.addGetFogColorHook(methodNode, transformedName);
		} else {
			DCCore.log.debug("Could not find method getFogColor in class: " + transformedName);
		}

		// The class is written out again even when the method was not found.
		return ASMHelper.writeClassToBytes(classNode);
	}

	private void addGetFogColorHook(MethodNode mn, String className) {
		// Calls the hook and returns its result if it is not null

		/*
		 * Find the first instruction in the method Alright, imagine the method
		 * like a web, and these instructions are all linked together. You can
		 * think of each of these instructions as a dot, and the line linking
		 * the next instruction to it. (IE: #next "the next instruction" returns
		 * the next instruction linked to that dot). So you add a new
		 * instruction in between, and make the ins behind it link to the ones
		 * ahead of that instruction.
		 */
		AbstractInsnNode firstNode = ASMHelper.findFirstInstruction(mn);
		if (firstNode == null) {
			DCCore.log.debug("Unexpected instruction pattern in method: " + mn.name + " in class: " + className);
			return;
		}
		InsnList nodes = new InsnList();

		// Slot 0 holds this and slots 1 and 2 hold the floats, so slot 3 is free.
		nodes.add(new VarInsnNode(Opcodes.ALOAD, 0)); // Aload this
		nodes.add(new VarInsnNode(Opcodes.FLOAD, 1)); // Fload 1
		nodes.add(new VarInsnNode(Opcodes.FLOAD, 2)); // Fload 2
		nodes.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "getFogColor", "(Lnet/minecraft/world/WorldProvider;FF)Lnet/minecraft/util/Vec3;", false)); // Invoke
		// Hooks.getFogColor
		nodes.add(new VarInsnNode(Opcodes.ASTORE, 3)); // Astore 3
		nodes.add(new VarInsnNode(Opcodes.ALOAD, 3)); // Aload 3

		LabelNode nullCheckEnd = new LabelNode();

		// IFNULL pops the reference, which is why slot 3 is loaded again below.
		nodes.add(new JumpInsnNode(Opcodes.IFNULL, nullCheckEnd)); // If null, go to the end
		nodes.add(new VarInsnNode(Opcodes.ALOAD, 3)); // Load the variable
		// No unboxing is needed; the Vec3 is returned as is.
		nodes.add(new InsnNode(Opcodes.ARETURN)); // Areturn
		// The label lands just before the original first instruction, so the null path runs the
		// original body unchanged.
		nodes.add(nullCheckEnd); // LabelNode

		// The hook runs before any original code, so writing slot 3 cannot clobber a value the
		// original body already set.
		mn.instructions.insertBefore(firstNode, nodes);

	}

}

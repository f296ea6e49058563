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
 * Makes getDimensionName() call Hooks.getDimensionName first. A non-null String is returned
 * directly, and null lets the original body run.
 */
public class ModuleGetDimensionNameEvent implements IClassTransformerModule {

	@Override
	public String getModuleName() {
		return "getDimensionNameEvent";
	}

	@Override
	public boolean canBeDisabled() {
		return true;
	}

	@Override
	public String[] getClassesToTransform() {
		// The wildcard sends every loaded class through transform, so the check there is what
		// limits the rewrite.
		return new String[] { "*" };
	}

	@Override
	public void registerAdditions(ASMAdditionRegistry registry) {

	}

	@Override
	public byte[] transform(String name, String transformedName, byte[] basicClass) {
		ClassReader classReader = new ClassReader(basicClass);
		// Classes that are not reported as extending WorldProvider get their original bytes back
		// untouched.
		if (!DCClassTransformer.doesClassExtend(classReader, "net/minecraft/world/WorldProvider")) {
			return basicClass;	
		}
		ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);

		MethodNode methodNode;

		// Only the method name changes between environments. The descriptor is the same in both.
		methodNode = ASMHelper.findMethodNodeOfClass(classNode, ObfHelper.isObfuscated() ? "func_80007_l" : "getDimensionName", "()Ljava/lang/String;");
		if (methodNode != null) {
			DCCore.log.debug("Transforming method getDimensionName in class: " + transformedName);
			this.addGetDimensionNameHook(methodNode, transformedName);
		} else {
			DCCore.log.debug("Could not find method getDimensionName in class: " + transformedName);
		}

		// The class is written out again even when the method was not found.
		return ASMHelper.writeClassToBytes(classNode);
	}

	private void addGetDimensionNameHook(MethodNode mn, String className) {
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

		// The method has no parameters, so slot 1 is the first free slot for the hook result.
		nodes.add(new VarInsnNode(Opcodes.ALOAD, 0)); // Aload this
		// This descriptor must match the Hooks method exactly. A mismatch only fails when the
		// rewritten method first runs.
		nodes.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "getDimensionName",
				"(Lnet/minecraft/world/WorldProvider;)Ljava/lang/String;", false)); // Invoke Hooks.getDimensionName
		nodes.add(new VarInsnNode(Opcodes.ASTORE, 1)); // Astore 1
		nodes.add(new VarInsnNode(Opcodes.ALOAD, 1)); // Aload 1
		LabelNode nullCheckEnd = new LabelNode();

		// IFNULL pops the reference, which is why slot 1 is loaded again below.
		nodes.add(new JumpInsnNode(Opcodes.IFNULL, nullCheckEnd)); // If null, go to the end
		nodes.add(new VarInsnNode(Opcodes.ALOAD, 1)); // Load the variable
		// No unboxing is needed; the hook's String is returned as is.
		nodes.add(new InsnNode(Opcodes.ARETURN)); // Areturn
		// The label lands just before the original first instruction, so the null path runs the
		// original body unchanged.
		nodes.add(nullCheckEnd); // LabelNode

		mn.instructions.insertBefore(firstNode, nodes);

	}

}

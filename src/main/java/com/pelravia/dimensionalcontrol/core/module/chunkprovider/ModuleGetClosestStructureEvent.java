/*
 * Puts a hook at the start of getClosestStructure (SRG name func_147416_a) in every class
 * implementing IChunkProvider, letting Hooks.func_147416_a supply the structure position.
 * transform filters classes with a ClassReader header check before building a ClassNode. It
 * requires both the method and a World-typed field, and then addFunc_147416_aHook prepends the
 * call. A non-null hook result is returned at once, while null falls through to the original body.
 */
package com.pelravia.dimensionalcontrol.core.module.chunkprovider;

import com.pelravia.dimensionalcontrol.core.DCClassTransformer;
import com.pelravia.dimensionalcontrol.core.DCCore;
import com.pelravia.lib.core.ASMAdditionRegistry;
import com.pelravia.lib.core.module.IClassTransformerModule;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

import squeek.asmhelper.com.pelravia.lib.ASMHelper;

public class ModuleGetClosestStructureEvent implements IClassTransformerModule
{

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass)
    {
        // A ClassReader is enough for the interface test, so the full tree is only built for chunk
        // providers.
        final ClassReader classReader = new ClassReader(basicClass);

        // If class implements IChunkProvider
        if (DCClassTransformer.doesClassImplement(classReader, "net/minecraft/world/chunk/IChunkProvider"))
        {
            // Read data into class node
            final ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);

            // Find method func_147416_a (getClosestStructure)
            final MethodNode getClosestStructure = ASMHelper.findMethodNodeOfClass(classNode, "func_147416_a", "(Lnet/minecraft/world/World;Ljava/lang/String;III)Lnet/minecraft/world/ChunkPosition;");

            // The method is matched only by its SRG name. Its descriptor must be (World, String,
            // int, int, int) returning ChunkPosition.
            if (getClosestStructure != null)
            {
                // Find worldObj field reference
                final FieldNode worldObjFieldNode = DCClassTransformer.findFieldNodeOfClass(classNode, null, "Lnet/minecraft/world/World;");

                // Check to make sure we found the field
                if (worldObjFieldNode != null)
                {
                    DCCore.log.debug("Transforming method func_147416_a in class: " + transformedName);

                    addFunc_147416_aHook(getClosestStructure, transformedName, worldObjFieldNode);
                }
                else
                {
                    DCCore.log.debug("Could not find field worldObj in class: " + transformedName);
                }
            }
            else
            {
                DCCore.log.debug("Could not find method func_147416_a in class: " + transformedName);
            }

            // Every IChunkProvider class is written back out here, including the cases where
            // nothing was injected.
            return ASMHelper.writeClassToBytes(classNode);
        }
        else
        {
            return basicClass;
        }
    }

    @Override
    public boolean canBeDisabled()
    {
        return true;
    }

    @Override
    public String[] getClassesToTransform()
    {
        // The wildcard offers every class to transform, and the IChunkProvider check inside
        // narrows it down.
        return new String[] { "*" };
    }

    @Override
    public String getModuleName()
    {
        return "getClosestStructureEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry)
    {
    }

    private void addFunc_147416_aHook(MethodNode method, String transformedName, FieldNode worldObjFieldNode)
    {
        // Find the first instruction
        final AbstractInsnNode target = ASMHelper.findFirstInstruction(method);

        // Check if we found it
        if (target != null)
        {
            final InsnList toInject = new InsnList();

            // Add Hook call; return its result unless it is null
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 2));
            toInject.add(new VarInsnNode(Opcodes.ILOAD, 3));
            toInject.add(new VarInsnNode(Opcodes.ILOAD, 4));
            toInject.add(new VarInsnNode(Opcodes.ILOAD, 5));
            toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "func_147416_a", "(Lnet/minecraft/world/World;Ljava/lang/String;III)Lnet/minecraft/world/ChunkPosition;", false));
            // The result is kept in local slot 6 so it can be both null-tested and returned,
            // because IFNULL consumes the copy it tests.
            toInject.add(new VarInsnNode(Opcodes.ASTORE, 6));
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 6));
            final LabelNode label = new LabelNode();
            // Example: if the hook returns null, execution jumps to label, which sits right before
            // the original first instruction, so the original lookup runs. If the hook returns a
            // ChunkPosition, ARETURN hands it back and the original body never runs.
            toInject.add(new JumpInsnNode(Opcodes.IFNULL, label));
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 6));
            toInject.add(new InsnNode(Opcodes.ARETURN));
            toInject.add(label);

            // Inserting before the first instruction makes the check run on every call, ahead of
            // any original code.
            method.instructions.insertBefore(target, toInject);
        }
        else
        {
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
        }
    }
}

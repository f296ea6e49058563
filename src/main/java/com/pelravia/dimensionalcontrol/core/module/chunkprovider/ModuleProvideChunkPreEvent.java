/*
 * Adds a call to Hooks.provideChunkPre at the very start of provideChunk in every IChunkProvider
 * class. The hook receives the provider itself and its world before any generation code runs.
 * transform follows the same steps as the other chunk-provider modules: header check, method
 * lookup by SRG or dev name, World-typed field lookup, then addProvideChunkPreHook. Its log lines
 * carry a leading "2" so they can be told apart from those of the other module that also
 * transforms provideChunk.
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
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

import squeek.asmhelper.com.pelravia.lib.ASMHelper;
import squeek.asmhelper.com.pelravia.lib.ObfHelper;

public class ModuleProvideChunkPreEvent implements IClassTransformerModule
{
    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass)
    {
        final ClassReader classReader = new ClassReader(basicClass);

        // Check to see if the class implements IChunkProvider
        if (DCClassTransformer.doesClassImplement(classReader, "net/minecraft/world/chunk/IChunkProvider"))
        {
            // Read data into class node
            final ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);

            // Find method provideChunk
            final MethodNode provideChunk = ASMHelper.findMethodNodeOfClass(classNode, ObfHelper.isObfuscated() ? "func_73154_d" : "provideChunk", "(II)Lnet/minecraft/world/chunk/Chunk;");

            if (provideChunk != null)
            {
                // Find worldObj field reference
                final FieldNode worldObjFieldNode = DCClassTransformer.findFieldNodeOfClass(classNode, null, "Lnet/minecraft/world/World;");

                // Check to make sure we found the field
                if (worldObjFieldNode != null)
                {
                    DCCore.log.debug("2Transforming method provideChunk in class: " + transformedName);

                    addProvideChunkPreHook(provideChunk, transformedName, worldObjFieldNode);
                }
                else
                {
                    DCCore.log.debug("2Could not find field worldObj in class: " + transformedName);
                }
            }
            else
            {
                DCCore.log.debug("2Could not find method provideChunk in class: " + transformedName);
            }

            // Written back out for every chunk provider, even when a lookup failed and nothing was
            // injected.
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
        // The wildcard offers every class, and the interface check in transform narrows it down.
        return new String[] { "*" };
    }

    @Override
    public String getModuleName()
    {
        return "getProvideChunkPreEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry)
    {
    }

    private void addProvideChunkPreHook(MethodNode method, String transformedName, FieldNode worldObjFieldNode)
    {
        // Attempt to add hook before the first instruction
        final AbstractInsnNode target = ASMHelper.findFirstInstruction(method);

        // If no first instruction is found, the method is only logged and left unchanged.
        if (target != null)
        {
            final InsnList toInject = new InsnList();

            // Add Hook call
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
            // The owner is the class's internal name, for example "x.y.Gen" becomes "x/y/Gen". The
            // field's own name and descriptor come from the lookup in transform.
            toInject.add(new FieldInsnNode(Opcodes.GETFIELD, transformedName.replace(".", "/"), worldObjFieldNode.name, worldObjFieldNode.desc));
            toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "provideChunkPre", "(Lnet/minecraft/world/chunk/IChunkProvider;Lnet/minecraft/world/World;)V", false));

            // Placed before the first instruction so the hook runs on every call, ahead of the
            // original body. It returns void, so control then continues into that body.
            method.instructions.insertBefore(target, toInject);
        }
        else
        {
            DCCore.log.debug("2Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
        }
    }
}

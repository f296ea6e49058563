/*
 * Inserts a call to Hooks.onProvideChunk into provideChunk of IChunkProvider classes, just before
 * the chunk object is allocated. At that point the hook sees the world, the chunk coordinates and
 * the Block array the generator filled. transform skips one named pocket-dimension generator, then
 * requires the method and a World-typed field. addProvideChunkHook injects only when the method
 * builds its Chunk through the (World, Block[], byte[], int, int) constructor, and it uses the
 * first NEW Chunk as the insertion point.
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
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

import squeek.asmhelper.com.pelravia.lib.ASMHelper;
import squeek.asmhelper.com.pelravia.lib.ObfHelper;

public class ModuleProvideChunkEvent implements IClassTransformerModule
{
    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass)
    {
        final ClassReader classReader = new ClassReader(basicClass);
        // The dimensional pocket chunk generator is left untouched
        if (transformedName.equalsIgnoreCase("net.gtn.dimensionalpocket.common.core.ChunkGeneratorPocket"))
        {
            return basicClass;
        }
        // If class implements IChunkProvider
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
                    DCCore.log.debug("Transforming method provideChunk in class: " + transformedName);

                    addProvideChunkHook(provideChunk, transformedName, worldObjFieldNode);
                }
                else
                {
                    DCCore.log.debug("Could not find field worldObj in class: " + transformedName);
                }
            }
            else
            {
                DCCore.log.debug("Could not find method provideChunk in class: " + transformedName);
            }

            // Written back out for every chunk provider, even when no hook was added.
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
        return new String[] { "*" };
    }

    @Override
    public String getModuleName()
    {
        return "getProvideChunkEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry)
    {
    }

    private void addProvideChunkHook(MethodNode method, String transformedName, FieldNode worldObjFieldNode)
    {
        // The constructor lookup only checks that this method fits the expected pattern; the
        // injection itself is anchored on the NEW below. Generators that use another Chunk
        // constructor are only logged.
        final AbstractInsnNode chunkConstructor = ASMHelper.find(method.instructions, new MethodInsnNode(Opcodes.INVOKESPECIAL, "net/minecraft/world/chunk/Chunk", "<init>", "(Lnet/minecraft/world/World;[Lnet/minecraft/block/Block;[BII)V", false));

        if (chunkConstructor != null)
        {
            // Attempt to find inject location
            final AbstractInsnNode target = ASMHelper.find(method.instructions, new TypeInsnNode(Opcodes.NEW, "net/minecraft/world/chunk/Chunk"));

            // Check to make sure we found it
            if (target != null)
            {
                final InsnList toInject = new InsnList();

                // Add hook call
                toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                toInject.add(new FieldInsnNode(Opcodes.GETFIELD, transformedName.replace(".", "/"), worldObjFieldNode.name, worldObjFieldNode.desc));
                // Slots 1 and 2 are the two int chunk coordinates passed to provideChunk.
                toInject.add(new VarInsnNode(Opcodes.ILOAD, 1));
                toInject.add(new VarInsnNode(Opcodes.ILOAD, 2));
                // Here for compatibility with BOP
                if (transformedName.equals("biomesoplenty.common.world.ChunkProviderBOPEnd"))
                {
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 4));
                } else {
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 3));
                }
                // The hook returns void, so the operand stack is back as it was before the
                // original NEW runs.
                toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "onProvideChunk", "(Lnet/minecraft/world/World;II[Lnet/minecraft/block/Block;)V", false));

                method.instructions.insertBefore(target, toInject);
            }
            else
            {
                DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
            }
        }
        else
        {
            // Reached when no matching constructor call exists; nothing is inserted.
            DCCore.log.debug("Unacceptable instruction pattern in method: " + method.name + " in class: " + transformedName);
        }
    }
}

/*
 * Lets Hooks.getPossibleCreatures replace the spawn list returned by getPossibleCreatures in every
 * class implementing IChunkProvider. transform checks the interface on the raw header, finds the
 * method by its SRG or dev name, and needs a World-typed field to pass along.
 * addGetPossibleCreaturesHook then wraps the value at each ARETURN in the method. As a result
 * every exit path sends the list it was about to return through the hook.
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

public class ModuleGetPossibleCreaturesEvent implements IClassTransformerModule
{
    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass)
    {
        final ClassReader classReader = new ClassReader(basicClass);

        // Class implements IChunkProvider
        if (DCClassTransformer.doesClassImplement(classReader, "net/minecraft/world/chunk/IChunkProvider"))
        {
            // Read data into class node
            final ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);

            // Find method getPossibleCreatures
            final MethodNode getPossibleCreatures = ASMHelper.findMethodNodeOfClass(classNode, ObfHelper.isObfuscated() ? "func_73155_a" : "getPossibleCreatures", "(Lnet/minecraft/entity/EnumCreatureType;III)Ljava/util/List;");

            if (getPossibleCreatures != null)
            {
                // Find worldObj field reference
                final FieldNode worldObjFieldNode = DCClassTransformer.findFieldNodeOfClass(classNode, null, "Lnet/minecraft/world/World;");

                // Check to make sure we found the field
                if (worldObjFieldNode != null)
                {
                    DCCore.log.debug("Transforming method getPossibleCreatures in class: " + transformedName);

                    addGetPossibleCreaturesHook(getPossibleCreatures, transformedName, worldObjFieldNode);
                }
                else
                {
                    DCCore.log.debug("Could not find field worldObj in class: " + transformedName);
                }
            }
            else
            {
                DCCore.log.debug("Could not find method getPossibleCreatures in class: " + transformedName);
            }

            // Written back out for every chunk provider, whether or not a hook was added.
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
        return "getPossibleCreaturesEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry)
    {
    }

    private void addGetPossibleCreaturesHook(MethodNode method, String transformedName, FieldNode worldObjFieldNode)
    {
        // The first ARETURN seeds the loop. A method with no ARETURN is only logged.
        AbstractInsnNode target = ASMHelper.findNextInstructionWithOpcode(method.instructions.getFirst(), Opcodes.ARETURN);

        // Make sure we found it
        if (target != null)
        {
            // Inject before every return call
            for (; target != null; target = ASMHelper.findNextInstructionWithOpcode(target, Opcodes.ARETURN))
            {
                final InsnList toInject = new InsnList();

                // Add our hook call
                toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                // The owner is the class's internal name, for example "a.b.Provider" becomes
                // "a/b/Provider".
                toInject.add(new FieldInsnNode(Opcodes.GETFIELD, transformedName.replace(".", "/"), worldObjFieldNode.name, worldObjFieldNode.desc));
                toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
                toInject.add(new VarInsnNode(Opcodes.ILOAD, 2));
                toInject.add(new VarInsnNode(Opcodes.ILOAD, 3));
                toInject.add(new VarInsnNode(Opcodes.ILOAD, 4));
                // The hook's returned List replaces the original on the stack, so the ARETURN
                // returns whatever the hook hands back.
                toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "getPossibleCreatures", "(Ljava/util/List;Lnet/minecraft/world/World;Lnet/minecraft/entity/EnumCreatureType;III)Ljava/util/List;", false));

                method.instructions.insertBefore(target, toInject);
            }
        }
        else
        {
            // Reached only when the method contains no ARETURN at all.
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
        }
    }
}

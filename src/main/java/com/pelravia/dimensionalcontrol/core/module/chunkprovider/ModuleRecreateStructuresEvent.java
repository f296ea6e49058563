/*
 * Calls Hooks.recreateStructures with the provider's world and the two chunk coordinates at the
 * start of recreateStructures in every IChunkProvider class. transform checks the interface on the
 * unparsed header and finds the (int, int) void method by SRG or dev name. It also requires a
 * World-typed field before addRecreateStructuresHook prepends the call. The hook returns void and
 * adds no branch, so the original method body runs after it on every call.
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

public class ModuleRecreateStructuresEvent implements IClassTransformerModule
{
    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass)
    {
        final ClassReader classReader = new ClassReader(basicClass);

        // If class implements IChunkProvider
        if (DCClassTransformer.doesClassImplement(classReader, "net/minecraft/world/chunk/IChunkProvider"))
        {
            // Read data into class node
            final ClassNode classNode = ASMHelper.readClassFromBytes(basicClass);

            // Find method recreateStructures
            final MethodNode recreateStructures = ASMHelper.findMethodNodeOfClass(classNode, ObfHelper.isObfuscated() ? "func_82695_e" : "recreateStructures", "(II)V");

            if (recreateStructures != null)
            {
                // Find worldObj field reference
                final FieldNode worldObjFieldNode = DCClassTransformer.findFieldNodeOfClass(classNode, null, "Lnet/minecraft/world/World;");

                // Check to make sure we found the field
                if (worldObjFieldNode != null)
                {
                    DCCore.log.debug("Transforming method recreateStructures in class: " + transformedName);

                    addRecreateStructuresHook(recreateStructures, transformedName, worldObjFieldNode);
                }
                else
                {
                    DCCore.log.debug("Could not find field worldObj in class: " + transformedName);
                }
            }
            else
            {
                DCCore.log.debug("Could not find method recreateStructures in class: " + transformedName);
            }

            // Written back out whenever the class is a chunk provider, even if the method or field
            // lookup failed.
            return ASMHelper.writeClassToBytes(classNode);
        }
        else
        {
            // Classes not implementing the interface keep their exact original bytes.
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
        return "getRecreateStructuresEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry)
    {
    }

    private void addRecreateStructuresHook(MethodNode method, String transformedName, FieldNode worldObjFieldNode)
    {
        // The hook goes ahead of whatever ASMHelper reports as the method's first instruction.
        final AbstractInsnNode target = ASMHelper.findFirstInstruction(method);

        if (target != null)
        {
            final InsnList toInject = new InsnList();

            // Add hook call
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
            toInject.add(new FieldInsnNode(Opcodes.GETFIELD, transformedName.replace(".", "/"), worldObjFieldNode.name, worldObjFieldNode.desc));
            toInject.add(new VarInsnNode(Opcodes.ILOAD, 1));
            toInject.add(new VarInsnNode(Opcodes.ILOAD, 2));
            toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "recreateStructures", "(Lnet/minecraft/world/World;II)V", false));

            // No branch or return is added, so control always continues into the original code.
            method.instructions.insertBefore(target, toInject);
        }
        else
        {
            // Only logged; the method is left exactly as loaded.
            DCCore.log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
        }
    }
}

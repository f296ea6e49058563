/*
 * Rewrites Botania's SkyblockWorldEvents.onPlayerUpdate so that a call to
 * Hooks.allowGardenOfGlassInDimension decides whether the island-creation path runs for the
 * player's world. transform parses only that one class and passes the located method to
 * allowGardenOfGlassIslandsInOtherDimensions. That method finds the last IFNE branch and the
 * setBoolean("Botania-MadeIsland", true) call sequence, then reroutes the branch through the hook.
 * Both patterns are located before anything is inserted, so a failed match leaves the method as
 * loaded.
 */
package com.pelravia.dimensionalcontrol.core.module.botania.skyblockworldevents;

import com.pelravia.dimensionalcontrol.core.DCCore;
import com.pelravia.lib.core.ASMAdditionRegistry;
import com.pelravia.lib.core.module.IClassTransformerModule;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

import squeek.asmhelper.com.pelravia.lib.ASMHelper;
import squeek.asmhelper.com.pelravia.lib.ObfHelper;

public class ModuleSkyBlockWorldEventsClass implements IClassTransformerModule
{
    @Override
    public String[] getClassesToTransform()
    {
        // Only this class is offered to transform, and the name check inside transform applies the
        // same filter.
        return new String[] { "vazkii.botania.common.world.SkyblockWorldEvents" };
    }

    @Override
    public String getModuleName()
    {
        return "allowGardenOfGlassIslandsInOtherDimensions";
    }

    @Override
    public boolean canBeDisabled()
    {
        return true;
    }

    @Override
    public byte[] transform(String name, String transformedName, byte[] bytes)
    {
        ClassNode classNode = ASMHelper.readClassFromBytes(bytes);

        // Any other class gets its original bytes back. This class is written back out even when
        // onPlayerUpdate is missing.
        if (transformedName.equals("vazkii.botania.common.world.SkyblockWorldEvents"))
        {
            // find onPlayerUpdate in the class
            MethodNode onPlayerUpdate = ASMHelper.findMethodNodeOfClass(classNode, "onPlayerUpdate", "(Lnet/minecraftforge/event/entity/living/LivingEvent$LivingUpdateEvent;)V");

            if (onPlayerUpdate != null)
            {
                DCCore.log.debug("Transforming method onPlayerUpdate in class: " + transformedName);

                allowGardenOfGlassIslandsInOtherDimensions(onPlayerUpdate, transformedName);
            }
            else
            {
                DCCore.log.error("Could not find onPlayerUpdate method in class: " + transformedName);
            }

            return ASMHelper.writeClassToBytes(classNode);
        }
        return bytes;
    }

    private void allowGardenOfGlassIslandsInOtherDimensions(MethodNode method, String transformedName)
    {
        // The last IFNE in the method is the branch that gets rerouted, so a later IFNE added to
        // the method would become the target instead.
        final AbstractInsnNode target = ASMHelper.findLastInstructionWithOpcode(method, Opcodes.IFNE);

        if (target == null)
        {
            DCCore.log.debug("Unacceptable instruction pattern in method: " + method.name + " in class: " + transformedName);
            return;
        }

        // label marks the point right after the injected hook check, where execution rejoins the
        // original code.
        final LabelNode label = new LabelNode();

        final InsnList toInject = new InsnList();
        // Local slot 5 is passed to a hook whose descriptor takes a World, so that slot must hold
        // a World in the target method.
        toInject.add(new VarInsnNode(Opcodes.ALOAD, 5));
        toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/pelravia/dimensionalcontrol/core/Hooks", "allowGardenOfGlassInDimension", "(Lnet/minecraft/world/World;)Z", false));
        final LabelNode skipIsland = new LabelNode();
        // A false result from the hook jumps to skipIsland. skipIsland sits just before the
        // flag-setting sequence, so the code between the branch and that sequence is skipped but
        // the flag is still set.
        toInject.add(new JumpInsnNode(Opcodes.IFEQ, skipIsland));
        toInject.add(label);
        final InsnList toFind = new InsnList();
        toFind.add(new VarInsnNode(Opcodes.ALOAD, 4));
        toFind.add(new LdcInsnNode("Botania-MadeIsland"));
        toFind.add(new InsnNode(Opcodes.ICONST_1));
        toFind.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/nbt/NBTTagCompound", ObfHelper.isObfuscated() ? "func_74757_a" : "setBoolean", "(Ljava/lang/String;Z)V", false));

        final AbstractInsnNode madeIslandFlag = ASMHelper.find(method.instructions, toFind);

        // Only detached lists have been built so far, so returning here leaves the method
        // untouched.
        if (madeIslandFlag == null)
        {
            DCCore.log.debug("Unacceptable instruction pattern2 in method: " + method.name + " in class: " + transformedName);
            return;
        }

        // skipIsland must be placed before madeIslandFlag is used as an anchor and before the IFNE is
        // replaced, since both jumps refer to labels that must be in the list.
        method.instructions.insertBefore(madeIslandFlag, skipIsland);

        // toInject goes directly after the branch, so it runs on the fall-through path.
        method.instructions.insert(target, toInject);

        // Swapping IFNE for IFEQ label inverts the flow. A zero value jumps over the hook to label
        // and continues exactly as it did before. A non-zero value now enters the hook instead of
        // taking the original branch target. Example: value 1 with the hook returning true reaches
        // label and runs the zero-value path; value 1 with the hook returning false jumps to
        // skipIsland.
        method.instructions.set(target, new JumpInsnNode(Opcodes.IFEQ, label));
    }

    /**
     * Adds nothing to the registry; this module only rewrites bytecode.
     */
    @Override
    public void registerAdditions(ASMAdditionRegistry registry)
    {

    }
}

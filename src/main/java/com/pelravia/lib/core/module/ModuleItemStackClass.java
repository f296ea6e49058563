/*
 * transform reads ItemStack's bytes into a tree and finds the right-click use method by name and
 * descriptor. addOnItemRightClickHook then prepends the event-posting instructions, and the edited
 * class is written back to bytes. Bytes of any other class are returned untouched. The module
 * registers no additions and reports that it can be disabled.
 */
package com.pelravia.lib.core.module;

import com.pelravia.lib.core.ASMAdditionRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

import squeek.asmhelper.com.pelravia.lib.ASMHelper;
import squeek.asmhelper.com.pelravia.lib.ObfHelper;

/**
 * Makes ItemStack.useItemRightClick post an OnItemRightClickEvent before the item acts.
 */
public class ModuleItemStackClass implements IClassTransformerModule {

    private static final Logger log = LogManager.getLogger("pelravialib");

    @Override
    public byte[] transform(String className, String transformedName, byte[] bytes) {
        // The name is checked again here, so any other class's bytes come back unchanged even if
        // the module is applied to them.
        if (!transformedName.equals("net.minecraft.item.ItemStack")) {
            return bytes;
        } else {
            ClassNode classNode = ASMHelper.readClassFromBytes(bytes);
            // ObfHelper picks one of the two method names; the descriptor pins the (World,
            // EntityPlayer) to ItemStack signature.
            MethodNode method = ASMHelper.findMethodNodeOfClass(classNode, (ObfHelper.isObfuscated() ? "func_77957_a" : "useItemRightClick"), "(Lnet/minecraft/world/World;Lnet/minecraft/entity/player/EntityPlayer;)Lnet/minecraft/item/ItemStack;");
            if (method != null) {
                log.debug("Transforming method useItemRightClick in class: " + transformedName);
                this.addOnItemRightClickHook(method, transformedName);
            } else {
                // When the method is missing, the class is still read and written back by
                // ASMHelper, only without the hook.
                log.error("Could not find method useItemRightClick in class: " + transformedName);
            }

            return ASMHelper.writeClassToBytes(classNode);
        }
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public String[] getClassesToTransform() {
        return new String[]{"net.minecraft.item.ItemStack"};
    }

    @Override
    public String getModuleName() {
        return "onItemRightClickEvent";
    }

    @Override
    public void registerAdditions(ASMAdditionRegistry registry) {
    }

    private void addOnItemRightClickHook(MethodNode method, String transformedName) {
        // Inserting before the first instruction puts the post ahead of all of the method's own
        // code.
        AbstractInsnNode target = ASMHelper.findFirstInstruction(method);
        // When no first instruction is found, the method is left unchanged and only a debug
        // message records it.
        if (target == null) {
            log.debug("Unexpected instruction pattern in method: " + method.name + " in class: " + transformedName);
        } else {
            // MinecraftForge.EVENT_BUS.post(new OnItemRightClickEvent(this, world, player)); the
            // returned boolean is dropped.
            InsnList toInject = new InsnList();
            toInject.add(new FieldInsnNode(Opcodes.GETSTATIC, "net/minecraftforge/common/MinecraftForge", "EVENT_BUS", "Lcpw/mods/fml/common/eventhandler/EventBus;"));
            toInject.add(new TypeInsnNode(Opcodes.NEW, "com/pelravia/lib/events/OnItemRightClickEvent"));
            toInject.add(new InsnNode(Opcodes.DUP));
            // Local 0 is the ItemStack itself, and locals 1 and 2 are the world and player
            // parameters, matching the order of the event constructor.
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
            toInject.add(new VarInsnNode(Opcodes.ALOAD, 2));
            toInject.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, "com/pelravia/lib/events/OnItemRightClickEvent", "<init>", "(Lnet/minecraft/item/ItemStack;Lnet/minecraft/world/World;Lnet/minecraft/entity/player/EntityPlayer;)V", false));
            toInject.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "cpw/mods/fml/common/eventhandler/EventBus", "post", "(Lcpw/mods/fml/common/eventhandler/Event;)Z", false));
            // After this the operand stack is empty again, as the method's original first
            // instruction expects at entry.
            toInject.add(new InsnNode(Opcodes.POP));
            method.instructions.insertBefore(target, toInject);
        }
    }
}

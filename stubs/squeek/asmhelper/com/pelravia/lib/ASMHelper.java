// Stands in for the ASM helper library that the mod shades: its ASMHelper.
package squeek.asmhelper.com.pelravia.lib;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.launchwrapper.Launch;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.IincInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

public class ASMHelper {

    public static ClassNode readClassFromBytes(byte[] bytes) {
        ClassNode classNode = new ClassNode();
        new ClassReader(bytes).accept(classNode, 0);
        return classNode;
    }

    public static byte[] writeClassToBytes(ClassNode classNode) {
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES) {
            @Override
            protected String getCommonSuperClass(String type1, String type2) {
                // Walks both super chains through class bytes, so no class is loaded mid-transform;
                // interfaces merge to Object, which the verifier accepts.
                try {
                    List<String> supers = new ArrayList<String>();
                    for (String type = type1; type != null; type = superName(type)) {
                        supers.add(type);
                    }
                    for (String type = type2; type != null; type = superName(type)) {
                        if (supers.contains(type)) {
                            return type;
                        }
                    }
                } catch (IOException e) {
                }
                return "java/lang/Object";
            }
        };
        classNode.accept(writer);
        return writer.toByteArray();
    }

    public static MethodNode findMethodNodeOfClass(ClassNode classNode, String methodName, String methodDesc) {
        for (MethodNode method : classNode.methods) {
            if (method.name.equals(methodName) && method.desc.equals(methodDesc)) {
                return method;
            }
        }
        return null;
    }

    public static AbstractInsnNode findFirstInstruction(MethodNode method) {
        return real(method.instructions.getFirst());
    }

    public static AbstractInsnNode find(InsnList haystack, AbstractInsnNode needle) {
        for (AbstractInsnNode insn = haystack.getFirst(); insn != null; insn = insn.getNext()) {
            if (instructionsEqual(insn, needle)) {
                return insn;
            }
        }
        return null;
    }

    public static AbstractInsnNode find(InsnList haystack, InsnList needle) {
        for (AbstractInsnNode start = real(haystack.getFirst()); start != null; start = real(start.getNext())) {
            AbstractInsnNode insn = start;
            AbstractInsnNode wanted = real(needle.getFirst());
            while (wanted != null && insn != null && instructionsEqual(insn, wanted)) {
                insn = real(insn.getNext());
                wanted = real(wanted.getNext());
            }
            if (wanted == null) {
                return start;
            }
        }
        return null;
    }

    public static AbstractInsnNode findNextInstructionWithOpcode(AbstractInsnNode start, int opcode) {
        // The search starts after the given node, so callers can step from one match to the next.
        for (AbstractInsnNode insn = start == null ? null : start.getNext(); insn != null; insn = insn.getNext()) {
            if (insn.getOpcode() == opcode) {
                return insn;
            }
        }
        return null;
    }

    public static AbstractInsnNode findLastInstructionWithOpcode(MethodNode method, int opcode) {
        for (AbstractInsnNode insn = method.instructions.getLast(); insn != null; insn = insn.getPrevious()) {
            if (insn.getOpcode() == opcode) {
                return insn;
            }
        }
        return null;
    }

    public static boolean classHasSuper(ClassReader classReader) {
        return classReader.getSuperName() != null;
    }

    public static ClassReader getClassReaderForClassName(String className) throws IOException {
        // Reads the class file as a resource, never loading the class.
        String path = className.replace('.', '/') + ".class";
        ClassLoader loader = Launch.classLoader != null ? Launch.classLoader : Thread.currentThread().getContextClassLoader();
        try (InputStream stream = loader.getResourceAsStream(path)) {
            if (stream == null) {
                throw new IOException("Could not find class: " + className);
            }
            return new ClassReader(ByteStreams.toByteArray(stream));
        }
    }

    // Reads the class under the name the game's jar holds it by, and answers its super's deobfuscated name.
    private static String superName(String type) throws IOException {
        String superName = getClassReaderForClassName(ObfHelper.getInternalClassName(type)).getSuperName();
        return superName == null ? null : ObfHelper.forceToDeobfClassName(superName).replace('.', '/');
    }

    // Skips labels, line numbers and frames, which have no opcode.
    private static AbstractInsnNode real(AbstractInsnNode insn) {
        while (insn != null && insn.getOpcode() < 0) {
            insn = insn.getNext();
        }
        return insn;
    }

    private static boolean instructionsEqual(AbstractInsnNode insn, AbstractInsnNode other) {
        if (insn.getOpcode() != other.getOpcode() || insn.getType() != other.getType()) {
            return false;
        }
        switch (insn.getType()) {
        case AbstractInsnNode.VAR_INSN:
            return ((VarInsnNode) insn).var == ((VarInsnNode) other).var;
        case AbstractInsnNode.INT_INSN:
            return ((IntInsnNode) insn).operand == ((IntInsnNode) other).operand;
        case AbstractInsnNode.IINC_INSN:
            return ((IincInsnNode) insn).var == ((IincInsnNode) other).var && ((IincInsnNode) insn).incr == ((IincInsnNode) other).incr;
        case AbstractInsnNode.TYPE_INSN:
            return ((TypeInsnNode) insn).desc.equals(((TypeInsnNode) other).desc);
        case AbstractInsnNode.LDC_INSN:
            return ((LdcInsnNode) insn).cst.equals(((LdcInsnNode) other).cst);
        case AbstractInsnNode.FIELD_INSN:
            FieldInsnNode field = (FieldInsnNode) insn, otherField = (FieldInsnNode) other;
            return field.owner.equals(otherField.owner) && field.name.equals(otherField.name) && field.desc.equals(otherField.desc);
        case AbstractInsnNode.METHOD_INSN:
            MethodInsnNode method = (MethodInsnNode) insn, otherMethod = (MethodInsnNode) other;
            return method.owner.equals(otherMethod.owner) && method.name.equals(otherMethod.name) && method.desc.equals(otherMethod.desc);
        default:
            return true;
        }
    }
}

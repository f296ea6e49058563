// Stands in for the ASM helper library's ObfHelper; it maps class names through FML's remapper.
package squeek.asmhelper.com.pelravia.lib;

import cpw.mods.fml.common.asm.transformers.deobf.FMLDeobfuscatingRemapper;

import net.minecraft.launchwrapper.Launch;

public class ObfHelper {

    public static boolean isObfuscated() {
        return !Boolean.TRUE.equals(Launch.blackboard.get("fml.deobfuscatedEnvironment"));
    }

    // The name the game's jar holds the class bytes under.
    public static String getInternalClassName(String className) {
        String internalName = className.replace('.', '/');
        return isObfuscated() ? FMLDeobfuscatingRemapper.INSTANCE.unmap(internalName) : internalName;
    }

    public static String forceToDeobfClassName(String className) {
        return FMLDeobfuscatingRemapper.INSTANCE.map(className.replace('.', '/')).replace('/', '.');
    }
}

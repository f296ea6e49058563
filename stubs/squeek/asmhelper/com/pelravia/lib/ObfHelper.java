// Stands in for the ASM helper library's ObfHelper; it maps nothing, as the stand-ins carry deobfuscated class names.
package squeek.asmhelper.com.pelravia.lib;

import net.minecraft.launchwrapper.Launch;

public class ObfHelper {

    public static boolean isObfuscated() {
        return !Boolean.TRUE.equals(Launch.blackboard.get("fml.deobfuscatedEnvironment"));
    }

    public static String getInternalClassName(String className) {
        return className.replace('.', '/');
    }

    public static String forceToDeobfClassName(String className) {
        return className.replace('/', '.');
    }
}

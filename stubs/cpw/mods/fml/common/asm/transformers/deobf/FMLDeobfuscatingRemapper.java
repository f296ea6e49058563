// Stands in for FML's FMLDeobfuscatingRemapper; it returns each name unchanged, as the stand-in host runs on deobfuscated names.
package cpw.mods.fml.common.asm.transformers.deobf;

public class FMLDeobfuscatingRemapper {

    public static final FMLDeobfuscatingRemapper INSTANCE = new FMLDeobfuscatingRemapper();

    public String map(String typeName) {
        return typeName;
    }

    public String unmap(String typeName) {
        return typeName;
    }
}

// Stands in for LaunchWrapper's IClassTransformer.
package net.minecraft.launchwrapper;

public interface IClassTransformer {

    byte[] transform(String name, String transformedName, byte[] basicClass);
}

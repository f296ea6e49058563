// Stands in for LaunchWrapper's Launch: the blackboard and the launch class loader.
package net.minecraft.launchwrapper;

import java.util.HashMap;
import java.util.Map;

public class Launch {

    public static Map<String, Object> blackboard = new HashMap<String, Object>();
    public static LaunchClassLoader classLoader;
}

// Stands in for FML's IFMLLoadingPlugin, the coremod entry point.
package cpw.mods.fml.relauncher;

import java.util.Map;

public interface IFMLLoadingPlugin {

    String[] getASMTransformerClass();

    String getModContainerClass();

    String getSetupClass();

    void injectData(Map<String, Object> data);

    String getAccessTransformerClass();
}

package com.pelravia.dimensionalcontrol.core;

import com.pelravia.lib.core.LibClassTransformer;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The coremod: names the class transformer whose modules rewrite the game's classes, and the lib's
 * transformer, which runs them. Sorted after FML's deobfuscation (1000), so the transformers see the
 * deobfuscated class names and SRG member names that the modules look for. The transformers'
 * own machinery is loaded untransformed, as it is first needed while a class is transformed.
 */
@IFMLLoadingPlugin.SortingIndex(1001)
@IFMLLoadingPlugin.TransformerExclusions({ "squeek.asmhelper.com.pelravia.lib.", "com.pelravia.lib.core.", "com.pelravia.dimensionalcontrol.core.module." })
public class DCCore implements IFMLLoadingPlugin {

    public static Logger log = LogManager.getLogger("DimensionalControlCore");

    @Override
    public String[] getASMTransformerClass() {
        // These are class names, not instances: FML loads and creates each transformer itself, in
        // this order.
        return new String[] { DCClassTransformer.class.getName(), LibClassTransformer.class.getName() };
    }

    @Override
    public String getModContainerClass() {
        // Null here, in getSetupClass and in getAccessTransformerClass tells FML there is none of
        // these.
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    // None of the launch data that FML passes in is used.
    @Override
    public void injectData(Map<String, Object> data) {
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}

package com.pelravia.dimensionalcontrol.core;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The coremod: names the class transformer whose modules rewrite the game's classes.
 */
public class DCCore implements IFMLLoadingPlugin {

    public static Logger log = LogManager.getLogger("DimensionalControlCore");

    @Override
    public String[] getASMTransformerClass() {
        return new String[] { DCClassTransformer.class.getName() };
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}

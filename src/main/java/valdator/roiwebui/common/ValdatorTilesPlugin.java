package valdator.roiwebui.common;

import org.apache.struts.config.ModuleConfig;
import org.apache.struts.tiles.TilesPlugin;

/**
 * The Tiles plug-in of the web UI: reads the tiles definitions for the pages' tiles:insert tags
 * but keeps ValdatorRequestProcessor as the module's controller (forwards name pages, not
 * definitions).
 */
public class ValdatorTilesPlugin extends TilesPlugin {

    protected void initRequestProcessorClass(ModuleConfig config) {
    }
}

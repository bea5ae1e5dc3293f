package valdator.roiwebui.common;

import java.util.Locale;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.webcomponents.common.WebResourcesHelper;

/**
 * The texts of the web UI: the message files of WebResourcesHelper (WEB-INF/config/messages), plus
 * the small icon of an object.
 */
public class WebResourcesProperties extends WebResourcesHelper {

    private static WebResourcesProperties instance = null;

    public static synchronized WebResourcesProperties getInstance() {
        if (instance == null) {
            instance = new WebResourcesProperties();
        }
        return instance;
    }

    /** the icon file of the object's class (key valdator.roiwebui.smallicon.<CLASS>), else the document icon */
    public String getSmallIcon(GlobalObjectClientBean globalObject) {
        String key = "valdator.roiwebui.smallicon." + globalObject.getClassName();
        String icon = getText(Locale.getDefault(), key);
        return (icon == null || icon.equals(key)) ? "icons/small/document_small.gif" : icon;
    }
}

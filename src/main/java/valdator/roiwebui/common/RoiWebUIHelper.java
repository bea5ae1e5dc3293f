package valdator.roiwebui.common;

import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.InfoUserProfileObjectClientBean;
import valdator.webcomponents.common.WebContext;

/**
 * Display helpers of the web UI around users and relations.
 */
public class RoiWebUIHelper {

    /**
     * the user's full name from the info profile, else the user name; for no user the text of
     * valdator.roiwebui.username.Unknown
     */
    public String getFullName(WebContext webContext, DirectoryUserObjectClientBean user) throws Exception {
        String fullName = null;
        if (user != null) {
            InfoUserProfileObjectClientBean profile = user.getInfoUserProfile();
            fullName = (profile != null) ? profile.getFullName() : user.getName();
        }
        return WebResourcesProperties.getInstance().getFullName(webContext.getLocale(), fullName);
    }

    public String getFullNameFromCreator(WebContext webContext, GlobalObjectClientBean globalObject) throws Exception {
        return getFullName(webContext, globalObject.getCreator());
    }

    public String getFullNameFromLastModifier(WebContext webContext, GlobalObjectClientBean globalObject) throws Exception {
        return getFullName(webContext, globalObject.getLastModifier());
    }

    public String getFullNameFromOwner(WebContext webContext, GlobalObjectClientBean globalObject) throws Exception {
        return getFullName(webContext, globalObject.getOwner());
    }

    /** whether the object has a rightward relation of the relation class */
    public boolean hasRelation(GlobalObjectClientBean globalObject, String relationClassName) throws Exception {
        return globalObject.getRightwardRelations(relationClassName).length > 0;
    }
}

/*
 * Picks a CSS class suffix that shows the highest access level a chosen check-access user has on
 * an object, so admin pages can mark objects by access. The admin flag is read once in the
 * constructor, so a helper keeps the mode it was built with. The id overload loads the object and
 * hands it to the object overload.
 */
package valdator.roiwebui.common;

import valdator.roi.ejb.client.beans.DirectoryObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.SessionController;

public class AclWatchHelper {
    private SessionController sessionController = null;
    private boolean isAdminEnabled = false;

    public AclWatchHelper(SessionController sessionController) {
        this.sessionController = sessionController;
        this.isAdminEnabled = sessionController.isAdminEnabled();
    }

    /**
     * Returns an empty suffix for a null id or when admin mode is off, without loading the object.
     */
    public String getCssSuffix(Long id) throws Exception {
        String cssSuffix = "";

        if (id != null) {
            if (isAdminEnabled) {
                GlobalObjectClientBean globalObject = sessionController.getGlobalObjectById(id);

                return getCssSuffix(globalObject);
            }
        }

        return cssSuffix;
    }

    public String getCssSuffix(GlobalObjectClientBean globalObject) throws Exception {
        String cssSuffix = "";

        if (globalObject != null) {
            if (isAdminEnabled) {
                // With no check-access user chosen, the suffix stays empty.
                DirectoryObjectClientBean caUser = sessionController.getCheckAccessUser();

                if (caUser != null) {
                    // Levels are tested from highest to lowest and the first granted one wins. For
                    // example, a user with WRITE but not DELETE gets "_aclsetattr".
                    if (globalObject.checkEffectiveAccess(caUser, AccessLevel.DELETE)) {
                        cssSuffix = "_acldelete";
                    } else if (globalObject.checkEffectiveAccess(caUser, AccessLevel.WRITE)) {
                        cssSuffix = "_aclsetattr";
                    } else if (globalObject.checkEffectiveAccess(caUser, AccessLevel.ADDITEM)) {
                        cssSuffix = "_acladditem";
                    } else if (globalObject.checkEffectiveAccess(caUser, AccessLevel.GETCONTENT)) {
                        cssSuffix = "_aclgetcontent";
                    } else {
                        cssSuffix = "_aclnone";
                    }
                }
            }
        }

        return cssSuffix;
    }
}

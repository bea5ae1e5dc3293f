package valdator.roiwebui.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.common.WebSessionHelper;

/**
 * Helpers of the web UI around the HTTP session.
 */
public class WebHelper {

    /** the session of the request, or the embedded session it holds (see WebSessionHelper) */
    public static HttpSession getSession(HttpServletRequest request) {
        return WebSessionHelper.getSession(request);
    }

    /** the name a page shows for the object (its display name) */
    public String getObjectDisplayName(WebContext webContext, GlobalObjectClientBean globalObject) throws Exception {
        return globalObject.getDisplayName();
    }
}

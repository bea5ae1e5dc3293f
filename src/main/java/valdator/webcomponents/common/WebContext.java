/*
 * Per-session holder of a locale and a session reference, stored as a session attribute under its
 * class name. getInstance returns the stored context or creates, stores and returns an empty one
 * with null fields. save replaces whatever context the session held before.
 */
package valdator.webcomponents.common;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class WebContext {

    private HttpSession httpSession = null;

    private Locale locale = null;

    public WebContext() {
    }

    public HttpSession getHttpSession() {
        return httpSession;
    }

    public void setHttpSession(HttpSession session) {
        httpSession = session;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale loc) {
        locale = loc;
    }

    public static WebContext getInstance(HttpServletRequest request) {
        WebContext wRet = (WebContext) WebSessionHelper.getSession(request).getAttribute(WebContext.class.getName());
        if (wRet == null) {
            wRet = new WebContext();
            // Stored immediately so later calls in the same session find it instead of building
            // another.
            wRet.save(request);
        }
        return wRet;
    }

    public void save(HttpServletRequest request) {
        WebSessionHelper.getSession(request).removeAttribute(WebContext.class.getName());
        WebSessionHelper.getSession(request).setAttribute(WebContext.class.getName(), this);
    }

}

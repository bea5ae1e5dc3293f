/*
 * Resolves which HttpSession the web components should use for a request, and stores or reads the
 * session controller object in it. getSession creates the container session if needed, then
 * prefers the session object kept under the "embeddedSession" attribute, unless that object is a
 * DummyHttpSession or CustomHttpSession flagged as invalid. Both controller methods go through
 * that resolution.
 */
package valdator.webcomponents.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class WebSessionHelper
{
    public static HttpSession getSession(HttpServletRequest request)
    {
        HttpSession session = request.getSession(true);
        // Without an embedded session, the container session is returned unchanged.
        if (session.getAttribute("embeddedSession")!=null)
        {
            HttpSession tmpSession = null;
            tmpSession = (HttpSession) session.getAttribute("embeddedSession");
            if (tmpSession instanceof DummyHttpSession)
            {
                if (!((DummyHttpSession) tmpSession).getIsInvalid())
                    session = tmpSession;
            }
            else
            {
                if (tmpSession instanceof CustomHttpSession)
                {
                    if (!((CustomHttpSession) tmpSession).isInvalid())
                        session = tmpSession;
                }
                else
                {
                    // Any other HttpSession implementation is used without a validity check.
                    session = tmpSession;
                }
            }
        }
        return session;
    }
    
    
    public static Object getSessionController(HttpServletRequest request)
    {
        HttpSession sess = WebSessionHelper.getSession(request);
        return WebSessionHelper.getSessionController(sess);
    }

    
    public static Object getSessionController(HttpSession session)
    {
        return session.getAttribute("sessionController");
    }

    public static void setSessionController(HttpServletRequest request, Object sessionController)
    {
        HttpSession sess = WebSessionHelper.getSession(request);
        sess.setAttribute("sessionController", sessionController);
    }

}

package valdator.roiwebui.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.SessionController;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.common.WebSessionHelper;

/**
 * The login of one HTTP session: kept in the session, it holds the user's SessionController (also
 * under the session attribute "sessionController" that the tags read) and the session's WebContext
 * (session and locale) that the display controllers and renderers read.
 */
public class RoiWebUILogin {

    public static final String SESSION_ATTRIBUTE = "RoiWebUILogin";

    private SessionController sessionController = null;

    /** true when the request came with a session that no longer exists */
    private boolean timedOut = false;

    public static RoiWebUILogin getInstance(HttpServletRequest request) {
        RoiWebUILogin login = getInstance(WebHelper.getSession(request), null);
        login.timedOut = request.getRequestedSessionId() != null && !request.isRequestedSessionIdValid();
        return login;
    }

    /** the login of the session, created (not connected) if the session has none; the 2nd parameter is not used */
    public static RoiWebUILogin getInstance(HttpSession session, Object unused) {
        RoiWebUILogin login = (RoiWebUILogin) session.getAttribute(SESSION_ATTRIBUTE);
        if (login == null) {
            login = new RoiWebUILogin();
            session.setAttribute(SESSION_ATTRIBUTE, login);
        }
        return login;
    }

    /**
     * logs in against the repository and keeps the controller in the session; a RoiException when
     * the user is unknown or the password wrong
     */
    public void login(HttpServletRequest request, String userName, String passWord) throws Exception {
        CredentialObject credential = new CredentialObject();
        credential.setUserName(userName);
        credential.setPassWord(passWord);
        credential.setModulInfo("RoiWebUI");
        sessionController = SessionController.connect(credential);
        WebSessionHelper.setSessionController(request, sessionController);
        WebContext webContext = new WebContext();
        webContext.setHttpSession(WebHelper.getSession(request));
        webContext.setLocale(request.getLocale());
        webContext.save(request);
    }

    /** null when logged in, else the global forward "sessionTimeOut" (expired session) or "login" */
    public ActionForward checkSessionTimeOut(ActionMapping mapping) {
        if (isConnected()) {
            return null;
        }
        return mapping.findForward(timedOut ? "sessionTimeOut" : "login");
    }

    public SessionController getSessionController() {
        return sessionController;
    }

    public boolean isConnected() {
        try {
            return sessionController != null && sessionController.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public void disconnect() {
        if (sessionController != null) {
            sessionController.disconnect();
        }
        sessionController = null;
    }
}

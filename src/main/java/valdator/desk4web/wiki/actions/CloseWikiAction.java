package valdator.desk4web.wiki.actions;

import valdator.desk4web.wiki.actionforms.CloseWikiActionForm;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUILogin;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Schliesst ein Wiki und hebt dessen Sperre auf
 */
public class CloseWikiAction extends Action {

    /**
     * Unlocks the wiki object whose id is in the form and forwards to "finish". If the session has
     * timed out, the login forward from checkSessionTimeOut is returned and nothing is unlocked.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        try {
            ActionForward af = null;

            // >> Pruefen, ob User eingeloggt ist. Wenn nein: Forward auf Login
            RoiWebUILogin login = RoiWebUILogin.getInstance(request);
            ActionForward actionForward = login.checkSessionTimeOut(mapping);

            // << Nur wenn eingeloggt
            if (actionForward == null) {

                // >> Formulardaten auslesen
                CloseWikiActionForm actionForm = (CloseWikiActionForm) form;
                SessionController sessionController = login.getSessionController();

                GlobalObjectClientBean actualWiki = sessionController
                        .getGlobalObjectById(new Long(actionForm.getObjectId()));
                actualWiki.unlock();
                actionForward = mapping.findForward("finish");
            }

            return actionForward;

        } catch (Exception e) {
            // Any failure, such as a non-numeric objectId or an id that resolves to nothing, is
            // printed to stderr and passed on to the container as a ServletException.
            e.printStackTrace(System.err);
            throw new ServletException(e);
        }

    }
}

package valdator.desk4web.wiki.actions;

import valdator.desk4web.wiki.actionforms.HandleNgFsLinkActionForm;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.actionforms.MessageTabActionForm;
import valdator.roiwebui.common.RoiWebUILogin;
import valdator.roiwebui.msgbox.common.MsgBoxHelper;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class HandleNgFsLinkAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        new MsgBoxHelper(request, mapping);

        try {
            // Detect... logged in or not...
            RoiWebUILogin login = RoiWebUILogin.getInstance(request);
            ActionForward actionForward = login.checkSessionTimeOut(mapping);
            if (actionForward != null) {
                return actionForward;
            }

            HandleNgFsLinkActionForm actionForm = (HandleNgFsLinkActionForm) form;
            SessionController sessionController = login.getSessionController();

            String link = actionForm.getLink();
            // Split in
            // either id
            // or full path
            // or mounted remote path
            link = link.substring(("ngfs://").length());
            String server = null;
            Long id = null;

            String fullPath = null, secondPart = link;

            if (link.indexOf("@") != -1) {
                server = link.substring(0, link.indexOf("@"));
                secondPart = link.substring(link.indexOf("@") + 1);
            }
            String showAs = null;
            if (secondPart.indexOf(":") != -1) {
                showAs = secondPart.substring(0, secondPart.indexOf(":"));
                secondPart = secondPart.substring(secondPart.indexOf(":") + 1);
            }

            String nameOrId = null;
            // If the text before the first "/" is not a number, new Long throws and id stays null,
            // which sends the link down the path branch. A bare "123" gives nameOrId "123" and
            // fullPath "123/123".
            try {
                String s = secondPart;
                if (secondPart.indexOf("/") != -1) {
                    s = secondPart.substring(0, secondPart.indexOf("/"));
                    nameOrId = secondPart.substring(secondPart.indexOf("/") + 1);
                }
                id = new Long(s);

                if (nameOrId == null) {
                    nameOrId = "" + id;
                }

                fullPath = "" + id + "/" + nameOrId;
            } catch (Exception e) {
                // nothing to handle here
            }

            if (id == null) {
                // no id in the first part
                // then we have only the path
                fullPath = secondPart;
            }

            String parameterIdentifier = null;

            if (server == null) {
                parameterIdentifier = "parameter.class.Open";
                // opening on the same server -> do we have the id?
                if (id == null) {
                    // find the id
                    try {
                        // Any failure of the path lookup, a null result included, leaves id null
                        // and leads to the NoIdFound message.
                        id = sessionController.findGlobalObjectByPath(fullPath).getId();
                    } catch (Exception e) {
                    }

                    if (id == null) {
                        return showError(request, mapping,
                                "valdator.desk4web.wiki.ngfslink.NoIdFound");
                    }
                } else {
                    // test the id
                    try {
                        // This only confirms that the id resolves. An exception here shows
                        // NoIdFound.
                        sessionController.getGlobalObjectById(id).getId();
                    } catch (Exception e) {
                        return showError(request, mapping,
                                "valdator.desk4web.wiki.ngfslink.NoIdFound");
                    }
                }

                // Only "pdf", in any letter case, turns on the PDF view. Other display modes are
                // dropped for local opens but passed on as showAs for remote ones.
                if (showAs != null && showAs.equalsIgnoreCase("pdf")) {
                    showAs = "true";
                } else {
                    showAs = null;
                }
                actionForm.setParameters("&p=objectIds||" + id
                        + (showAs != null ? "&p=PDFView||true" : ""));
                actionForm.setObjectId("" + id);
            } else {
                // Fetching from a remote server
                parameterIdentifier = "parameter.OpenRemoteDocument";
                // For the example link above this yields
                // "&p=pathOrId||123/Report&p=remoteServer||srv&p=showAs||pdf".
                actionForm.setParameters("&p=pathOrId||" + fullPath + "&p=remoteServer||"
                        + server + (showAs != null ? "&p=showAs||" + showAs : ""));
            }
            actionForm.setParameterIdentifier(parameterIdentifier);

            System.err.println("Calling object: ");
            if (server != null) {
                System.err.println("  on server: " + server);
            }
            System.err.println("  with id: " + id);
            System.err.println("  or with fullpath: " + fullPath);

            actionForward = mapping.findForward("finishNgFsLink");

            return actionForward;

        } catch (Exception e) {
            e.printStackTrace(System.err);
            return showError(request, mapping, "valdator.roiwebui.UnknownError");
        }

    }

    /**
     * Anzeige einer Fehlermeldung
     *
     * @param  request  HttpServletRequest
     * @param  mapping  Mapping
     * @param  msg      Fehlermeldung
     *
     * @return  ActionForward
     */
    private ActionForward showError(HttpServletRequest request, ActionMapping mapping,
                                    String msg) {
        // Puts the message key into a new MessageTabActionForm under the request attribute
        // "MessageTabActionForm" and forwards to "prepareShowMessageTab". The user therefore sees
        // a message instead of a ServletException.
        MessageTabActionForm mtaf = new MessageTabActionForm();
        mtaf.setMessageKey(msg);
        request.setAttribute("MessageTabActionForm", mtaf);
        return mapping.findForward("prepareShowMessageTab");
    }

}

/*
 * Fills the form fields for the main tab of the object info mask. loadTabValues loads the first
 * object named in the form's comma-separated ids. It copies the object's description, display
 * name, dates, ACL names, people, lock-state key and a PDF-view flag onto the form as attributes.
 * It also stores the resource key prefix for extended attributes in the ViewMaskContext, where
 * ExtendedAttributesTabLoadAction reads it. With no usable id it returns a message-box forward; on
 * success it returns null.
 */
package valdator.roiwebui.viewmasks.objectinfo.actions;

import valdator.commons.string.StringUtils;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.ContentInterface;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.RoiWebUIHelper;
import valdator.roiwebui.common.WebHelper;
import valdator.roiwebui.msgbox.common.MsgBoxHelper;
import valdator.roiwebui.viewmasks.actionforms.GenericViewMaskActionForm;
import valdator.roiwebui.viewmasks.common.ViewMaskContext;
import valdator.roiwebui.viewmasks.common.ViewMaskLoadActionInterface;
import valdator.roiwebui.viewmasks.extendedattributes.actions.ExtendedAttributesTabLoadAction;
import valdator.webcomponents.common.WebContext;

import java.util.Date;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for displaying the main tab within the object info view mask
 *
 */
public class ObjectInfoMainTabLoadAction implements ViewMaskLoadActionInterface {


    public ActionForward loadTabValues(ViewMaskContext viewMaskContext,  GenericViewMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping ) throws Exception {
        ActionForward actionForward = null;

        // Blank or whitespace-only ids count as no selection and lead to the message box at the
        // end.
        if ( actionForm.getObjectIds() != null && actionForm.getObjectIds().trim().length() > 0 ) {
            StringTokenizer st = new StringTokenizer(actionForm.getObjectIds(), ",");
            String objectId = st.nextElement().toString();

            GlobalObjectClientBean globalObject = sessionController.getGlobalObjectById(new Long(objectId));

            String description = globalObject.getDescription();
            // A missing description becomes an empty string, so the escaping below always gets
            // text.
            if ( description == null) {
                description = "";
            }
            actionForm.setAttribute("id", globalObject.getId());

            if ( description != null ) {
                StringUtils stringUtils = new StringUtils();
                // Escaping runs before newlines become <br>, so only the inserted tags stay live
                // markup: "x & y\nz" gives "x &amp; y<br>z".
                description = stringUtils.strReplace(escapeHtml(description), "\n", "<br>");
            }
            else {
                description = "";
            }
            actionForm.setAttribute("description", description);

            // Writes the id again, this time as a String built by concatenation.
            actionForm.setAttribute("id", "" + globalObject.getId());

            WebContext webContext = WebContext.getInstance(request);
            WebHelper webHelper = new WebHelper();
            String name = webHelper.getObjectDisplayName(webContext, globalObject);
            actionForm.setAttribute("name", name);


            Date expirationDate = globalObject.getExpirationDate();
            // A date at or before the epoch counts as no expiration: new Date(0) gives an empty
            // string.
            if ( expirationDate != null && expirationDate.getTime() > 0 ){
                actionForm.setAttribute("expirationDate", expirationDate);
            }else{
                actionForm.setAttribute("expirationDate", "");
            }
            actionForm.setAttribute("lastModifyDate", globalObject.getLastModifyDate());
            actionForm.setAttribute("createDate", globalObject.getCreateDate());
            actionForm.setAttribute("updateDate", globalObject.getUpdateDate());

            // The ACL text is the main ACL name followed by any scope ACL names, as in "Base,
            // ScopeA, ScopeB". getAcl() must not return null.
            String aclName = globalObject.getAcl().getName();

            GlobalObjectClientBean[] scopeAcls = globalObject.getScopeAcls();
            if (scopeAcls != null) {
                int len = scopeAcls.length;
                for ( int i=0; i < len; i++ ) {
                    aclName += ", " + scopeAcls[i].getName();
                }
            }
            actionForm.setAttribute("acl", aclName);


            String keyPrefix = "valdator.roiwebui.extendedattributes";
            // ExtendedAttributesTabLoadAction reads this prefix from the same context to build its
            // resource keys.
            viewMaskContext.setAttribute( ExtendedAttributesTabLoadAction.EXT_ATTR_KEY_PREFIX, keyPrefix);

            RoiWebUIHelper webUIHelper = new RoiWebUIHelper();
            actionForm.setAttribute("lastModifier", webUIHelper.getFullNameFromLastModifier(webContext, globalObject));
            actionForm.setAttribute("creator", webUIHelper.getFullNameFromCreator(webContext, globalObject));
            actionForm.setAttribute("owner", webUIHelper.getFullNameFromOwner(webContext, globalObject));

            int lockState = globalObject.getLockState();

            // Stores a resource key, not resolved text: lock state 2 gives
            // "valdator.roiwebui.viewmask.objectinfo.lockstate.2".
            String lockKey = "valdator.roiwebui.viewmask.objectinfo.lockstate." + lockState ;
            actionForm.setAttribute("lockInfo", lockKey);

            if (globalObject instanceof ContentInterface) {
                ContentInterface ci = (ContentInterface) globalObject;
                String extension = ci.getFormat().getExtension();
                // PDF viewing is set to the string "true" only for content objects whose format
                // extension is not exactly "unknown Format". Both the format and its extension
                // must be non-null.
                if ( !extension.equals("unknown Format" )) {
                    actionForm.setAttribute("pdfViewEnabled", "true");
                }
                else {
                    actionForm.setAttribute("pdfViewEnabled", "false");
                }
            }
            else {
                actionForm.setAttribute("pdfViewEnabled", "false");
            }
        }
        else {
            MsgBoxHelper msgBoxHelper = new MsgBoxHelper(request, mapping);
            // This message-box forward is the only non-null value the method returns.
            actionForward = msgBoxHelper.showActualFrameMsgBox("valdator.roiwebui.NoObjectSelected");
        }
        return actionForward;
    }

    /**
     * Uses the same entity escaping as ExtendedAttributesTabLoadAction: each of < > & " ' becomes
     * an entity, so "a'b" becomes "a&#39;b".
     */
    private static String escapeHtml(String text) {
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}

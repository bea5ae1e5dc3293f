package valdator.desk4web.editmasks.links.actions;

import valdator.desk4web.editmasks.links.common.LinkBean;
import valdator.roi.common.utils.JavaUtil;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.LinkObjectClientBean;
import valdator.roi.ejb.client.beans.LinkRelationObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is called by roi-webui's generic edit mask functionality and loads
 * the values of the tab "Links" of the edit masks. The values are provided as
 * attribute "linkList" in the actionform
 * <p>
 * The class has to implement EditMaskLoadActionInterface.
 */

public class LinksTabLoadAction
  implements EditMaskLoadActionInterface {

    /**
     * Is called at the beginning of the <code>load</code> method and can be used
     * to load configuration values etc.
     *
     * @param editMaskContext
     *            is needed to get the context informations
     * @param actionForm
     *            the actionForm with the save values of the tab
     * @param request
     *            HttpServletRequest
     * @param sessionController
     *            to get the user/userctx information
     * @param mapping
     *            ActionMapping
     * @throws Exception
     *             just in case something is wrong (should not be expected)
     * @return the specific ActionForward if nessecary (normally null!)
     */
	@Override
    public ActionForward preLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
                                          HttpServletRequest request, SessionController sessionController, ActionMapping mapping)
      throws Exception {
	    ActionForward actionForward = null;
	    // When the context has no "globalObject", the "linkList" attribute is not set at all,
	    // which differs from setting it to null further down.
	    GlobalObjectClientBean globalObject = (GlobalObjectClientBean) editMaskContext.getAttribute("globalObject");
	    if (globalObject != null) {
	        JavaUtil ju = new JavaUtil();
	        // Only rightward relations of the link relation class are read, and convertArray turns
	        // them into a typed LinkObjectClientBean array for the loop below.
	        LinkObjectClientBean[] links = (LinkObjectClientBean[]) ju.convertArray((globalObject
	                .getRightwardRelationObjects(LinkRelationObjectClientBean.CLASS_NAME)),
	                LinkObjectClientBean.class.getName());
	        // This stays null when no array comes back, so the form then gets a null "linkList".
	        // An empty array gives an empty list instead.
	        ArrayList<LinkBean> linkList = null;
	        if (links != null) {
	            linkList = new ArrayList<LinkBean>();
	            int len = links.length;
	            for (int i = 0; i < len; i++) {
	                LinkObjectClientBean linkObject = links[i];
	                LinkBean linkBean = new LinkBean();
	                // The id is stored as a string through concatenation, for example 4711 becomes
	                // "4711".
	                linkBean.setObjectId("" + linkObject.getId());
	                linkBean.setLink(linkObject.getLink());
	                // The link object's subject is what the tab shows as the description.
	                linkBean.setDescription(linkObject.getSubject());
	                linkList.add(linkBean);
	            }
	        }
	        // and set the link list into the action form
	        actionForm.setAttribute("linkList", linkList);
	    }
	    // This always returns null, so the generic edit mask flow goes on with its normal forward.
	    return actionForward;
	}

	/**
     * Is called at the end of the <code>load</code> method and can be used
     * to load configuration values etc.
     *
     * @param editMaskContext
     *            is needed to get the context informations
     * @param actionForm
     *            the actionForm with the save values of the tab
     * @param request
     *            HttpServletRequest
     * @param sessionController
     *            to get the user/userctx information
     * @param mapping
     *            ActionMapping
     * @throws Exception
     *             just in case something is wrong (should not be expected)
     * @return the specific ActionForward if nessecary (normally null!)
     */
	@Override
    public ActionForward postLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
                                           HttpServletRequest request, SessionController sessionController, ActionMapping mapping)
      throws Exception {
	    return null;
	}
}

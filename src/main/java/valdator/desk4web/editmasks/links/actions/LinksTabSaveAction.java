package valdator.desk4web.editmasks.links.actions;

import valdator.commons.string.StringUtils;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.AllocationFileObjectSessionFacade;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is called by roi-webui's generic edit mask functionality and saves
 * the values of the tab "Links" of the edit masks. The values are provided as
 * attribute "linkList" in the actionform
 * <p>
 * The class has to implement EditMaskSaveActionInterface.
 */

public class LinksTabSaveAction
  implements EditMaskSaveActionInterface {

    /**
     * Is called at the beginning of the <code>save</code> method and can be used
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
    public ActionForward preSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
                                          HttpServletRequest request, SessionController sessionController, ActionMapping mapping)
      throws Exception {
	    ActionForward actionForward = null;
	    // get temp object
	    AllocationFileObjectSessionFacade allocationSessionFacade =
	        (AllocationFileObjectSessionFacade) editMaskContext.getAttribute("sessionFacade");
	    // get the values from the actionForm
	    String linkList = (String) actionForm.getAttribute("linkList");
	    // split the links
	    StringUtils stringUtils = new StringUtils();
	    String[] links = null;
	    if (linkList != null) {
	        // The form sends every link in one string, separated by "$//$".
	        ArrayList<String> tokens = stringUtils.tokenizer(linkList, "$//$");
	        int count = tokens.size();
	        // A single token that starts with "-1" means no links, and links then stays null. With
	        // two or more tokens every token is kept, even one starting with "-1". For example
	        // "-1" gives null, while "-1$//$a" gives two entries.
	        if ((count > 1) || (!(linkList.startsWith("-1")))) {
	            links = new String[count];
	            int i = 0;
	            // The tokens are copied in the order they were sent, so the saved order matches
	            // the form.
	            for (Iterator iterator = tokens.iterator(); iterator.hasNext();) {
	                String oneLink = (String) iterator.next();
	                links[i] = oneLink;
	                i++;
	            }
	        }
	    }
	    // set the links
	    allocationSessionFacade.setLinks(links, new String[0]);
	    // This always returns null, so the generic save flow goes on with its normal forward.
	    return actionForward;
	}

	/**
     * Is called at the end of the <code>save</code> method and can be used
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
    public ActionForward postSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
                                           HttpServletRequest request, SessionController sessionController, ActionMapping mapping)
      throws Exception {
	    return null;
	}
}

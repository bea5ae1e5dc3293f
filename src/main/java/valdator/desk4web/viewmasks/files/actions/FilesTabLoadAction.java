package valdator.desk4web.viewmasks.files.actions;

import valdator.desk4web.viewmasks.files.common.FilesItemContainer;
import valdator.roi.common.utils.JavaUtil;
import valdator.roi.ejb.client.beans.FileRelationObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.ObjectFileObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.list.loadhelper.DefaultFileListLoadHelper;
import valdator.roiwebui.viewmasks.actionforms.GenericViewMaskActionForm;
import valdator.roiwebui.viewmasks.common.ViewMaskContext;
import valdator.roiwebui.viewmasks.common.ViewMaskLoadActionInterface;
import valdator.webcomponents.common.WebContext;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A load action between the view mask and the jsp page.
 */
public class FilesTabLoadAction
  implements ViewMaskLoadActionInterface {

	/**
	 * The method is called before the jsp page is loaded.
	 *
	 * @param viewMaskContext
	 *                the viewmarks object.
	 * @param actionForm
	 *                the view mask version of the ActionForms from the jsp pages
	 * @param request
	 *                the HTTPSERVLETRequest
	 * @param sessionController
	 *                the user object
	 * @param mapping
	 *                the ActionMapping
	 */
    @Override
    public ActionForward loadTabValues(ViewMaskContext viewMaskContext,
                                       GenericViewMaskActionForm actionForm, HttpServletRequest request,
                                       SessionController sessionController, ActionMapping mapping)
      throws Exception {
	    ActionForward actionForward = null;
	    // get current object
	    if (actionForm.getObjectIds() != null) {
	        // Only the first comma-separated id is used and the rest are ignored. An empty string
	        // makes nextElement throw, and a non-numeric id makes the Long conversion throw.
	        StringTokenizer st = new StringTokenizer(actionForm.getObjectIds(), ",");
	        String objectId;
	        objectId = st.nextElement().toString();
	        GlobalObjectClientBean globalObject = sessionController.getGlobalObjectById(new Long(objectId));
	        // load files
	        JavaUtil ju = new JavaUtil();
	        // Only rightward relations of the file relation class are read, and convertArray turns
	        // them into a typed array.
	        ObjectFileObjectClientBean[] files = (ObjectFileObjectClientBean[]) ju.convertArray((globalObject
	                .getRightwardRelationObjects(FileRelationObjectClientBean.CLASS_NAME)),
	                ObjectFileObjectClientBean.class.getName());
	        // When no file array comes back, this stays null and is passed to the helper as null.
	        FilesItemContainer[] itemContainer = null;
	        if (files != null) {
	            int len = files.length;
	            itemContainer = new FilesItemContainer[len];
	            for (int i = 0; i < len; i++) {
	                // Each container holds the file together with the object it belongs to. The
	                // third argument is always null.
	                itemContainer[i] = new FilesItemContainer(files[i], globalObject, null);
	            }
	        }
	        // build the file item list using a helper class
	        DefaultFileListLoadHelper listHelper =
	                new DefaultFileListLoadHelper(WebContext.getInstance(request), request);
	        // The helper builds the whole list in one call from the containers. Its first argument
	        // is always null.
	        ArrayList itemList = listHelper.getItemList(null, itemContainer, 0, 20000);
	        // and set the file list into the action form
	        actionForm.setAttribute("fileItemList", itemList);
	    }
	    // This always returns null, so the view mask carries on with its normal page.
	    return actionForward;
	}

}

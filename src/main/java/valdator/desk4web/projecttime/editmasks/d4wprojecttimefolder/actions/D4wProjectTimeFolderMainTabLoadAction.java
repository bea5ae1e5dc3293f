/*
 * Fills the main tab of the project time folder edit mask before it is shown. When the form
 * carries an existing object id, it loads that object, checks edit access and copies the folder's
 * name and description into the form attributes; the post-load step does nothing.
 */
package valdator.desk4web.projecttime.editmasks.d4wprojecttimefolder.actions;

import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeFolderClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskHelper;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wProjectTimeFolderMainTabLoadAction implements EditMaskLoadActionInterface {

  public ActionForward preLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController session, ActionMapping mapping) throws Exception {

    ActionForward forward = null;
    EditMaskHelper helper = new EditMaskHelper();
    // Path information is handled first, for new and existing objects alike.
    helper.handlePathInfos(session, request, actionForm);
    // Null or the new-object marker -1 means there is nothing to load, so the form keeps its
    // current attributes.
    if (actionForm.getObjectIds() != null && !actionForm.getObjectIds().equals("-1")) {
      String objectId = actionForm.getObjectIds();
      GlobalObjectClientBean globalObject = session.getGlobalObjectById(new Long(objectId));
      // The object is fetched before the check, but a non-null forward means no access and is
      // returned before any attribute is set.
      forward = helper.checkObjectEditAccess(request, mapping, session, objectId, "valdator.d4w.editmask.projecttimefolder.NoAccess");
      if (forward != null) {
        return forward;
      }

      // The object must be a project time folder, otherwise the cast throws.
      D4wProjectTimeFolderClientBean d4wProjectTimeFolder = (D4wProjectTimeFolderClientBean) globalObject;
      actionForm.setAttribute("name", d4wProjectTimeFolder.getName());
      actionForm.setAttribute("description", d4wProjectTimeFolder.getDescription());
    }

    // Null is returned both after loading and for a new object; only a failed access check yields
    // a forward.
    return null;
  }

  /**
   * @see valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface#postLoadTabValues(valdator.roiwebui.editmasks.common.EditMaskContext,
   *      valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm,
   *      javax.servlet.http.HttpServletRequest,
   *      valdator.roi.ejb.common.SessionController, org.apache.struts.action.ActionMapping)
   */
  public ActionForward postLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController session, ActionMapping mapping) throws Exception {
    return null;
  }

}

/*
 * Saves the main tab of the project time folder edit mask. It decides between create and update
 * from the form's object ids, copies name and description into a transactional session facade, and
 * runs create or update. It then leaves a CloseTabInfoBean in the request with the form's tab
 * numbers and refresh set. The post-save step does nothing.
 */
package valdator.desk4web.projecttime.editmasks.d4wprojecttimefolder.actions;

import valdator.desk4web.projecttime.sessionfacade.beans.D4wProjectTimeFolderSessionFacade;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.beans.CloseTabInfoBean;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wProjectTimeFolderMainTabSaveAction implements EditMaskSaveActionInterface {

  /**
   * @see valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface#preSaveTabValues(valdator.roiwebui.editmasks.common.EditMaskContext, valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm, javax.servlet.http.HttpServletRequest, valdator.roi.ejb.common.SessionController, org.apache.struts.action.ActionMapping)
   */
  public ActionForward preSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController session, ActionMapping mapping) throws Exception {
    ActionForward forward = null;
    // The form's folder id is resolved on every save, but the folder is only used as the
    // destination when creating.
    FolderObjectClientBean folder = (FolderObjectClientBean) session.getGlobalObjectById(new Long(actionForm.getFolderId()));
    D4wProjectTimeFolderSessionFacade projectTimeFolderSessionFacade = new D4wProjectTimeFolderSessionFacade(session);
    projectTimeFolderSessionFacade.setWithTransaction(true);
    boolean create = true;
    // Object ids mean an update, and only the first id of a comma-separated list is used. Null,
    // or the new-object marker -1, means the folder is created in the destination folder.
    if (actionForm.getObjectIds() != null && !"-1".equals(new StringTokenizer(actionForm.getObjectIds(), ",").nextToken())) {
      // The list is tokenized again because the condition above used its own tokenizer; the first
      // id becomes the facade's target object.
      StringTokenizer st = new StringTokenizer(actionForm.getObjectIds(), ",");
      String objectId = st.nextElement().toString();
      projectTimeFolderSessionFacade.setGlobalObject(new Long(objectId));
      create = false;
    } else {
      projectTimeFolderSessionFacade.setDestinationFolder(folder);
    }

    // Attributes are set for both create and update, so an update replaces name and description
    // with the form's values.
    projectTimeFolderSessionFacade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, actionForm.getAttribute("name"));
    projectTimeFolderSessionFacade.setAttribute(GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE, actionForm.getAttribute("description"));

    //Project Time Folder creieren
    if (create) {
      // Create relies on the destination folder and update on the object id set above; each needs
      // its own setter called first.
      projectTimeFolderSessionFacade.create();
    } else {
      projectTimeFolderSessionFacade.update();
    }

    //Close Tab Info
    CloseTabInfoBean closeTabInfo = new CloseTabInfoBean();
    closeTabInfo.setActualTabNumber(actionForm.getMyTabNumber());
    closeTabInfo.setPortalTabNumber(actionForm.getPortalTabNumber());
    closeTabInfo.setRefresh(true);
    request.setAttribute("CloseTabInfoBean", closeTabInfo);

    // Null is returned after every successful save; errors leave the method as exceptions.
    return null;
  }

  /**
   * @see valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface#postSaveTabValues(valdator.roiwebui.editmasks.common.EditMaskContext, valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm, javax.servlet.http.HttpServletRequest, valdator.roi.ejb.common.SessionController, org.apache.struts.action.ActionMapping)
   */
  public ActionForward postSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController session, ActionMapping mapping) throws Exception {
    // Nothing remains to do after saving, since all work happens in the pre-save step.
    return null;
  }
}

/*
 * Copies the main tab's form fields into a transactional project time session facade, then creates
 * or updates the entry. preSaveTabValues picks the mode from the first comma-separated object id
 * and prepares the facade either to update that object or to create a new one in the form's
 * folder. It converts the form strings to typed attributes and stores the facade and a "create"
 * flag in the edit mask context. postSaveTabValues reads both back, so it relies on
 * preSaveTabValues having run on the same context. It then calls create or update and puts a
 * CloseTabInfoBean on the request.
 */
package valdator.desk4web.projecttime.editmasks.d4wprojecttime.actions;

import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeClientBean;
import valdator.desk4web.projecttime.sessionfacade.beans.D4wProjectTimeSessionFacade;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.beans.CloseTabInfoBean;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskHelper;
import valdator.roiwebui.editmasks.common.EditMaskSaveActionInterface;

import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wProjectTimeMainTabSaveAction implements EditMaskSaveActionInterface {

  /**
   * This method will be called before the data from the edit mask and fields are assigned to the ejb object
   * (atributes).
   */
  public ActionForward preSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
      HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception {

    ActionForward actionForward = null;

    // The folder is only used as the destination when a new entry is created.
    FolderObjectClientBean folder = (FolderObjectClientBean) sessionController.getGlobalObjectById(new Long(actionForm.getFolderId()));

    D4wProjectTimeSessionFacade projectTimeSessionFacade = new D4wProjectTimeSessionFacade(sessionController);
    projectTimeSessionFacade.setWithTransaction(true);
    // The facade is stored before the access check, so a refused edit leaves "sessionFacade" set
    // but "create" unset.
    editMaskContext.setAttribute("sessionFacade", projectTimeSessionFacade);
    boolean create = true;
    // Only the first token of the object ids is checked and used. For example, "42,17" edits
    // object 42, and "-1,17" creates a new entry.
    if (actionForm.getObjectIds() != null && !"-1".equals(new StringTokenizer(actionForm.getObjectIds(), ",").nextToken())) {
      StringTokenizer st = new StringTokenizer(actionForm.getObjectIds(), ",");
      String objectId = st.nextElement().toString();
      EditMaskHelper editMaskHelper = new EditMaskHelper();
      actionForward = editMaskHelper.checkObjectEditAccess(request,
          mapping,
          sessionController,
          objectId,
          "valdator.d4w.editmask.projecttimefolder.NoAccess");
      if (actionForward != null) {
        return actionForward;
      }
      projectTimeSessionFacade.setGlobalObject(new Long(objectId));
      create = false;
    } else {
      // A new entry is named from the class name plus the "$$ID$$" marker, with setNameWithId
      // enabled on the facade.
      projectTimeSessionFacade.setNameWithId(true);
      projectTimeSessionFacade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE,
          D4wProjectTimeClientBean.CLASS_NAME + "_$$ID$$");
      projectTimeSessionFacade.setDestinationFolder(folder);
    }
    // postSaveTabValues reads this flag to choose between create and update.
    editMaskContext.setAttribute("create", new Boolean(create));

    // Zusätzlich zu den Standardattributen die Attribute aus der Maske setzen
    projectTimeSessionFacade.setAttribute("PROJECTNAME", actionForm.getAttribute("projectName"));
    // Status and hours of work must be numeric strings; an empty or non-numeric value throws
    // NumberFormatException and aborts the save.
    projectTimeSessionFacade.setAttribute(D4wProjectTimeClientBean.FLAGS_ATTRIBUTE, new Integer((String) actionForm.getAttribute("status")));
    projectTimeSessionFacade.setAttribute("HOURSOFWORK", new Double((String) actionForm.getAttribute("hoursOfWork")));
    // The work date must arrive as yyyyMMdd, or parse throws ParseException. Parsing is strict, so
    // a value such as month 13 also throws ParseException.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    sdf.setLenient(false);
    projectTimeSessionFacade.setAttribute("WORKDATE", sdf.parse((String) actionForm.getAttribute("workDate")));
    projectTimeSessionFacade.setAttribute("WORKCLASSIFICATION", actionForm.getAttribute("workClassification"));
    projectTimeSessionFacade.setAttribute("WORKMAN", actionForm.getAttribute("workman"));
    projectTimeSessionFacade.setAttribute("WORKMANCOMPANY", actionForm.getAttribute("workmanCompany"));
    projectTimeSessionFacade.setAttribute("CUSTOMERNAME", actionForm.getAttribute("customerName"));
    projectTimeSessionFacade.setAttribute("ACTIVITYTYPE", actionForm.getAttribute("activityType"));
    projectTimeSessionFacade.setAttribute("PAYSCALE", actionForm.getAttribute("payScale"));
    projectTimeSessionFacade.setAttribute("WORKSKILL", actionForm.getAttribute("workSkill"));

    // Travel time and travel range are optional. An empty string leaves the attribute unset, while
    // any other value must parse as a double.
    if (((String) actionForm.getAttribute("travelTime")).length() > 0) {
      projectTimeSessionFacade.setAttribute("TRAVELTIME", new Double((String) actionForm.getAttribute("travelTime")));
    }

    if (((String) actionForm.getAttribute("travelRange")).length() > 0) {
      projectTimeSessionFacade.setAttribute("TRAVELRANGE", new Double((String) actionForm.getAttribute("travelRange")));
    }
    projectTimeSessionFacade.setAttribute(D4wProjectTimeClientBean.DESCRIPTION_ATTRIBUTE, actionForm.getAttribute("description"));

    return null;
  }

  /**
   * This method will be called after the data from the edit mask and the fields are assigned to the ejb object
   * (atributes).
   */
  public ActionForward postSaveTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
      HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception {
    boolean create = true;
    D4wProjectTimeSessionFacade projectTimeSessionFacade = null;
    projectTimeSessionFacade = (D4wProjectTimeSessionFacade) editMaskContext.getAttribute("sessionFacade");
    // Unboxing the flag set by preSaveTabValues; the facade above comes from the same context.
    create = (Boolean) editMaskContext.getAttribute("create");
    // create() stores a new entry in the destination folder, and update() writes to the object
    // chosen in preSaveTabValues.
    if (create) {
      projectTimeSessionFacade.create();
    } else {
      projectTimeSessionFacade.update();
    }

    // The bean carries the current tab number and the portal tab number, and setRefresh(true) asks
    // for a refresh when the tab is closed.
    CloseTabInfoBean closeTabInfo = new CloseTabInfoBean();
    closeTabInfo.setActualTabNumber(actionForm.getMyTabNumber());
    closeTabInfo.setPortalTabNumber(actionForm.getPortalTabNumber());
    closeTabInfo.setRefresh(true);

    request.setAttribute("CloseTabInfoBean", closeTabInfo);

    // Returning null lets the save flow continue after the tab-close info is placed on the
    // request.
    return null;
  }
}

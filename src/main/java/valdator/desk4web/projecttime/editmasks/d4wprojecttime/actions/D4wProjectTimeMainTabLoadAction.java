/*
 * Prepares the main tab of the project time edit mask before the stored attributes are applied.
 * preLoadTabValues looks up the folder from the form's folder id and collects each column's
 * distinct values across that folder's items. For an existing entry it checks edit access and
 * copies the entry's fields into the form. For a new entry it preselects the first distinct value
 * of most columns, the current date and the login user's full name. In both cases the
 * distinct-value lists are then placed on the form as select options, and postLoadTabValues does
 * nothing.
 */
package valdator.desk4web.projecttime.editmasks.d4wprojecttime.actions;

import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeClientBean;
import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeFolderClientBean;
import valdator.desk4web.projecttime.ejb.common.DistinctColumnBean;
import valdator.desk4web.projecttime.ejb.common.GetDistinctColumnsFromFolderItems;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskHelper;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wProjectTimeMainTabLoadAction implements EditMaskLoadActionInterface {

  /**
   * This method will be called before the data from the ejb object (atributes) are assigned to the edit mask and the
   * fields.
   */
  public ActionForward preLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
      HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception {

    ActionForward actionForward = null;

    EditMaskHelper editMaskHelper = new EditMaskHelper();
    editMaskHelper.handlePathInfos(sessionController, request, actionForm);

    Long folderId = new Long(actionForm.getFolderId());
    D4wProjectTimeFolderClientBean folderObject =
        (D4wProjectTimeFolderClientBean) sessionController.getGlobalObjectById(folderId);

    GetDistinctColumnsFromFolderItems getDistinctColumnsFromFolderItems = new GetDistinctColumnsFromFolderItems(
        sessionController);
    // fillDistinctItems has to run before any getV... call, because the defaults for a new entry
    // and every select list below read the lists it fills.
    getDistinctColumnsFromFolderItems.fillDistinctItems(folderObject);

    // No object id, or the value "-1", means a new entry. Any other value is parsed whole as one
    // Long, so unlike the save action it is not split at commas.
    if (actionForm.getObjectIds() != null && !actionForm.getObjectIds().equals("-1")) {
      String objectId = actionForm.getObjectIds();
      GlobalObjectClientBean globalObject = sessionController.getGlobalObjectById(new Long(objectId));
      // The object goes into the context before the access check, so it is stored even when the
      // check below refuses.
      editMaskContext.setAttribute("globalObject", globalObject);
      actionForward = editMaskHelper.checkObjectEditAccess(request,
          mapping,
          sessionController,
          objectId,
          "valdator.d4w.editmask.projecttimefolder.NoAccess");
      // A non-null forward from the access check means editing is refused. It is returned at once,
      // so no form fields and no select lists are set.
      if (actionForward != null) {
        return actionForward;
      }
      // The cast assumes the id names a project time entry; any other object type throws
      // ClassCastException.
      D4wProjectTimeClientBean d4wProjectTime = (D4wProjectTimeClientBean) globalObject;
      actionForm.setAttribute("projectName", d4wProjectTime.getProjectName());
      actionForm.setAttribute("hoursOfWork", new Double(d4wProjectTime.getHoursOfWork()));
      actionForm.setAttribute("workDate", d4wProjectTime.getWorkDate());
      // If reading the flags throws, the status falls back to 0 so the mask still loads.
      try {
        actionForm.setAttribute("status", new Integer(d4wProjectTime.getFlags()));
      } catch (Exception e) {
        actionForm.setAttribute("status", new Integer(0));
      }
      actionForm.setAttribute("workDate", d4wProjectTime.getWorkDate());
      actionForm.setAttribute("workClassification", d4wProjectTime.getWorkClassification());
      actionForm.setAttribute("workman", d4wProjectTime.getWorkman());
      actionForm.setAttribute("workmanCompany", d4wProjectTime.getWorkmanCompany());
      actionForm.setAttribute("customerName", d4wProjectTime.getCustomerName());
      actionForm.setAttribute("activityType", d4wProjectTime.getActivityType());
      actionForm.setAttribute("payScale", d4wProjectTime.getPayScale());
      actionForm.setAttribute("workSkill", d4wProjectTime.getWorkSkill());
      // Travel time and travel range are boxed as Double, like hours of work, so the form holds
      // objects rather than primitives.
      actionForm.setAttribute("travelTime", new Double(d4wProjectTime.getTravelTime()));
      actionForm.setAttribute("travelRange", new Double(d4wProjectTime.getTravelRange()));
      actionForm.setAttribute("description", d4wProjectTime.getDescription());
    } else {

      // Set fixed values
      actionForm.setAttribute("projectName",
          ((DistinctColumnBean) getDistinctColumnsFromFolderItems.getVProjectName().get(0)).getValue());
      // A new entry is dated with the current date and time of the request.
      actionForm.setAttribute("workDate", new Date());

      // Each default takes element 0 of its distinct list, so a list with no entries throws
      // IndexOutOfBoundsException. Status, hours, travel time, travel range and description are
      // left unset for a new entry.
      actionForm.setAttribute("workClassification",
          ((DistinctColumnBean) getDistinctColumnsFromFolderItems.getVWorkClassification().get(0)).getValue());
      // The workman default comes from the login user's profile, not from the distinct workman
      // values, although those are still offered as the select list.
      actionForm.setAttribute("workman", sessionController.getLoginUser().getInfoUserProfile().getFullName());
      
      actionForm.setAttribute("workmanCompany",
          ((DistinctColumnBean) getDistinctColumnsFromFolderItems.getVWorkmanCompany().get(0)).getValue());
      actionForm.setAttribute("customerName",
          ((DistinctColumnBean) getDistinctColumnsFromFolderItems.getVCustomerName().get(0)).getValue());
      actionForm.setAttribute("activityType",
          ((DistinctColumnBean) getDistinctColumnsFromFolderItems.getVActivityType().get(0)).getValue());
      actionForm.setAttribute("payScale",
          ((DistinctColumnBean) getDistinctColumnsFromFolderItems.getVPayScale().get(0)).getValue());
      actionForm.setAttribute("workSkill",
          ((DistinctColumnBean) getDistinctColumnsFromFolderItems.getVWorkSkill().get(0)).getValue());
    }

    // The select lists are set for both new and existing entries, so each list is available
    // whichever branch ran.
    actionForm.setAttribute("projectNameSelect", getDistinctColumnsFromFolderItems.getVProjectName());
    actionForm.setAttribute("workClassificationSelect", getDistinctColumnsFromFolderItems.getVWorkClassification());
    actionForm.setAttribute("workmanSelect", getDistinctColumnsFromFolderItems.getVWorkman());
    actionForm.setAttribute("workmanCompanySelect", getDistinctColumnsFromFolderItems.getVWorkmanCompany());
    actionForm.setAttribute("customerNameSelect", getDistinctColumnsFromFolderItems.getVCustomerName());
    
    actionForm.setAttribute("activityTypeSelect", getDistinctColumnsFromFolderItems.getVActivityType());
    actionForm.setAttribute("payScaleSelect", getDistinctColumnsFromFolderItems.getVPayScale());
    actionForm.setAttribute("workSkillSelect", getDistinctColumnsFromFolderItems.getVWorkSkill());
    
    // Returning null lets loading go on normally.
    return null;
  }

  /**
   * This method will be called after the data from the ejb object (atributes) are assigned to the edit mask and fields.
   */
  public ActionForward postLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm,
      HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception {
    // Nothing is needed after the attributes are applied; null lets processing continue.
    return null;
  }

}

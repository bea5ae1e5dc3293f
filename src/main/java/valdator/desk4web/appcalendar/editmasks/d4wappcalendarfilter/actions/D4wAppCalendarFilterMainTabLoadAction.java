/*
 * Fills the main tab of the filter edit mask from one calendar's current filter before the tab is
 * shown. The calendar id read from the form selects the filter bean through
 * AppCalendarFilterUtils. Its four flags, the raw app type list and the user names are written
 * back into form attributes, and each user name is resolved to a UserBean carrying its id. With no
 * filter, all four flags are set false and no lists are set. The save action reads the same
 * attribute names back.
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendarfilter.actions;

import valdator.desk4web.appcalendar.beans.UserBean;
import valdator.desk4web.appcalendar.common.AppCalendarFilterUtils;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarFilterBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.editmasks.actionforms.GenericEditMaskActionForm;
import valdator.roiwebui.editmasks.common.EditMaskContext;
import valdator.roiwebui.editmasks.common.EditMaskLoadActionInterface;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wAppCalendarFilterMainTabLoadAction implements EditMaskLoadActionInterface {

  public ActionForward preLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception {

    ActionForward actionForward = null;

    //Load
    // get calendar id
    String calendarId = actionForm.getAttribute("calendarId").toString();

    // get filter bean
    AppCalendarFilterUtils filterUtils = new AppCalendarFilterUtils();
    // A null result means no filter exists for this calendar and leads to the all-false branch
    // below.
    AppCalendarFilterBean filterBean = filterUtils.getFilterBean(calendarId, sessionController, request);

    if (filterBean != null) {
      actionForm.setAttribute("isActive", new Boolean(filterBean.getIsActive()));
      actionForm.setAttribute("filterUsers", new Boolean(filterBean.getFilterUsers()));
      actionForm.setAttribute("filterAppTypes", new Boolean(filterBean.getFilterAppTypes()));
      actionForm.setAttribute("filterInternalTypes", new Boolean(filterBean.getFilterInternalTypes()));


      // Passed through unchanged, so the mask receives whatever form getAppTypes returns.
      actionForm.setAttribute("appTypeList", filterBean.getAppTypes());

      if (filterBean.getUsers() != null && filterBean.getUsers().length > 0) {
        String[] users = filterBean.getUsers();

        ArrayList userList = new ArrayList();

        int len = users.length;
        for (int i=0;i<len;i++){
          try {
            UserBean userBean = new UserBean();
            userBean.setName(users[i]);
            userBean.setId(sessionController.getUserByName(users[i]).getId().intValue());
            userList.add(userBean);
          } catch (Exception ex) {}
        }

        actionForm.setAttribute("userList", userList);
      }

    } else {
      actionForm.setAttribute("isActive", new Boolean(false));
      actionForm.setAttribute("filterUsers", new Boolean(false));
      actionForm.setAttribute("filterAppTypes", new Boolean(false));
      actionForm.setAttribute("filterInternalTypes", new Boolean(false));
    }

    // Written back so the calendar id stays on the form for the save step, which reads the same
    // attribute.
    actionForm.setAttribute("calendarId", calendarId);


    return null;

  }

  public ActionForward postLoadTabValues(EditMaskContext editMaskContext, GenericEditMaskActionForm actionForm, HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception {
    return null;
  }

}

/*
 * Prepares the filter mask by copying the portal tab number and calendar id from the bound form
 * into a new form object. The new object is stored as the request attribute
 * "D4wAppCalendarFilterPrepareActionForm", and control forwards to "showFilterMask".
 */
package valdator.desk4web.appcalendar.editmasks.d4wappcalendarfilter.actions;

import valdator.desk4web.appcalendar.editmasks.d4wappcalendarfilter.actionforms.D4wAppCalendarFilterPrepareActionForm;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class D4wAppCalendarFilterPrepareAction extends Action{

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

    ActionForward actionForward = null;

    D4wAppCalendarFilterPrepareActionForm actionForm = (D4wAppCalendarFilterPrepareActionForm)form;

    // Only these two fields are copied, so no other state of the bound form reaches the request
    // attribute.
    D4wAppCalendarFilterPrepareActionForm d4wAppCalendarFilterPrepareActionForm = new D4wAppCalendarFilterPrepareActionForm();
    d4wAppCalendarFilterPrepareActionForm.setPortalTabNumber(actionForm.getPortalTabNumber());
    d4wAppCalendarFilterPrepareActionForm.setCalendarId(actionForm.getCalendarId());

    request.setAttribute("D4wAppCalendarFilterPrepareActionForm", d4wAppCalendarFilterPrepareActionForm);

    // Null if the mapping defines no "showFilterMask" forward.
    actionForward = mapping.findForward("showFilterMask");

    return actionForward;
  }

}

package valdator.desk4web.appcalendar.viewmasks.d4wappcalendarapp.actions;

import valdator.commons.string.StringUtils;
import valdator.desk4web.appcalendar.common.AppCalendarWSUtils;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean;
import valdator.desk4web.appcalendar.webservices.beans.GetAppointmentRequestBean;
import valdator.desk4web.appcalendar.webservices.beans.GetAppointmentResponseBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.common.OptionListHelper;
import valdator.roiwebui.common.RoiWebUIHelper;
import valdator.roiwebui.common.WebResourcesProperties;
import valdator.roiwebui.viewmasks.actionforms.GenericViewMaskActionForm;
import valdator.roiwebui.viewmasks.common.ViewMaskContext;
import valdator.roiwebui.viewmasks.common.ViewMaskLoadActionInterface;
import valdator.webcomponents.common.WebContext;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The LoadAction for the main tab mask. <br>
 * This sets all informations from the appointment to the mask.
 * The information are obtained from a webservice.
 */
public class D4wAppCalendarAppMainTabLoadAction implements ViewMaskLoadActionInterface
{
  
  /*
   * The LoadAction - changes the values, so they are in a readable form to display in the webui.
   * (non-Javadoc)
   * @see valdator.roiwebui.viewmasks.common.ViewMaskLoadActionInterface#loadTabValues(valdator.roiwebui.viewmasks.common.ViewMaskContext, valdator.roiwebui.viewmasks.actionforms.GenericViewMaskActionForm, javax.servlet.http.HttpServletRequest, valdator.roi.ejb.common.SessionController, org.apache.struts.action.ActionMapping)
   */
  public ActionForward loadTabValues (ViewMaskContext contexts, GenericViewMaskActionForm form, HttpServletRequest request, 
      SessionController sessionController, ActionMapping mapping) throws Exception
  {
    // Only the first id of the comma-separated objectIds is used. An objectIds value with no token
    // makes nextElement throw a NoSuchElementException.
    WebContext webContext = WebContext.getInstance(request);
    WebResourcesProperties.getInstance();
      ActionForward actionForward = null;
    // read the objectIds from the form
    if (form.getObjectIds() != null)
    {
      StringTokenizer st = new StringTokenizer(form.getObjectIds(), ",");
      String objectId = st.nextElement().toString();
      // get the calendarId from the form and set it
      String calendarId = "";
      // A calendarId on the form takes precedence. Otherwise it is read from the appointment
      // object, which costs an extra lookup.
      if (form.getAttribute("calendarId") != null)
        calendarId = form.getAttribute("calendarId").toString();
      else
      {
        // if no calendarId is set, get it from the appointment object
        D4wAppCalendarAppClientBean app = (D4wAppCalendarAppClientBean) sessionController.getGlobalObjectById(new Long(objectId));
        calendarId = app.getAppCalendar().getId().toString().toString();
      }
      // set webservice data
      GetAppointmentRequestBean requestBean = new GetAppointmentRequestBean();
      ObjectLookupBean calendar = new ObjectLookupBean();
      // Both ids must parse as numbers. A NumberFormatException here is not caught.
      calendar.setObjectId(new Long(calendarId));
      requestBean.setCalendar(calendar);
      ObjectLookupBean calendarApp = new ObjectLookupBean();
      calendarApp.setObjectId(new Long(objectId));
      requestBean.setCalendarApp(calendarApp);

      // call the webservice
      AppCalendarAppointmentBean appointmentBean = null;
      AppCalendarWSUtils wsUtils = new AppCalendarWSUtils();
      // Any failure is logged and passed on to the caller. The form and context are then left
      // untouched.
      try
      {
        GetAppointmentResponseBean responseBean =
          (GetAppointmentResponseBean) wsUtils.callWebService(
            sessionController, "D4wAppCalendarServices", "getAppointment",
            getAppointmentResponseBeanClass != null
              ? getAppointmentResponseBeanClass
              : (getAppointmentResponseBeanClass =
                  classForName("valdator.desk4web.appcalendar.webservices.beans.GetAppointmentResponseBean")),
            requestBean);
        appointmentBean = responseBean.getAppointment();
      }
      catch (Throwable e)
      {
        e.printStackTrace(System.err);
        throw new Exception(e);
      }

      // add infos from the webservice-bean to the td fields of the form
      if (appointmentBean != null)
      {
        OptionListHelper optionListHelper = new OptionListHelper(sessionController);
        // fill the form
        form.setAttribute("calendarId", calendarId);
        form.setAttribute("shortDescription", appointmentBean.getShortDescription());
        form.setAttribute("appointmentStartDate", appointmentBean.transientGetAppStartDate());
        form.setAttribute("appointmentEndDate", appointmentBean.transientGetAppEndDate());
        
        // The option list name must be set before each getTextByValue, because the helper looks
        // values up in whichever list was set last. Reordering these pairs would translate values
        // against the wrong list.
        optionListHelper.setOptionListName("MAIN_MODULE_MANAGEMENT/desk4web/appcalendar/control/AppointmentTypeOptionList");
        // The integer codes are turned into strings to match the option list values.
        form.setAttribute("appointmentType", optionListHelper.getTextByValue (new Integer(appointmentBean.getAppTyp()).toString()));
  
        optionListHelper.setOptionListName("MAIN_MODULE_MANAGEMENT/desk4web/appcalendar/control/AppointmentStatusOptionList");
        form.setAttribute("appointmentStatus", optionListHelper.getTextByValue (new Integer(appointmentBean.getAppStatus()).toString()));
        
        optionListHelper.setOptionListName("MAIN_MODULE_MANAGEMENT/desk4web/appcalendar/control/ReminderStateOptionList");
        form.setAttribute("reminderState", optionListHelper.getTextByValue (appointmentBean.getReminder()));
        
        optionListHelper.setOptionListName("MAIN_MODULE_MANAGEMENT/desk4web/appcalendar/control/AppointmentRepeatTypeOptionList");
        form.setAttribute("appointmentRepeatType", optionListHelper.getTextByValue (new Integer(appointmentBean.getAppRepeatType()).toString()));
        
        // if the appointmentRepeatEndDate is the empty date, then "" will be written into the field
        if (appointmentBean.getAppRepeatEndDateString().equals("00010101000000")) form.setAttribute("appointmentRepeatEndDate", "");
        else form.setAttribute("appointmentRepeatEndDate", appointmentBean.transientGetAppRepeatEndDate());

        StringUtils su = new StringUtils();
        String longDescription = appointmentBean.getLongDescription();
        // Escaping must come before the newline replacement, or the inserted <br> tags would be
        // escaped too. For example, "a<b\nc" becomes "a&lt;b<br>c".
        if (longDescription != null)
          longDescription = su.strReplace(escapeHtml(longDescription), "\n", "<br>");
        else longDescription = "";
        form.setAttribute("longDescription", longDescription);
        
        String invitationDescription = appointmentBean.getInvitationDescription();
        if (invitationDescription != null)
          invitationDescription = su.strReplace(escapeHtml(invitationDescription), "\n", "<br>");
        else invitationDescription = "";
        form.setAttribute("invitationDescription", invitationDescription);
        
        String owner = appointmentBean.getOwner(); 
        DirectoryUserObjectClientBean user = 
          sessionController.getUserByName(owner);
        RoiWebUIHelper webuiHelper = new RoiWebUIHelper();
        // The owner's login name from the service is shown as the user's full name.
        String ownerName = webuiHelper.getFullName(webContext, user);
        form.setAttribute("appointmentOwner", ownerName);
        
        // set some data - to work with
        contexts.setAttribute("objectId", objectId);     
        contexts.setAttribute("appointmentBean", appointmentBean);
      }
    } // if
    // Always null, so the view mask uses its default forward.
    return actionForward;
  } // loadTabValues

  /**
   * Filled by the first service call and reused afterwards.
   */
  private static Class getAppointmentResponseBeanClass;

  /**
   * Replaces the five HTML special characters with entities and copies all other characters
   * unchanged. text must not be null. For example, 'x"&' becomes "x&quot;&amp;".
   */
  private static String escapeHtml(String text)
  {
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

/**
 * Turns a ClassNotFoundException into the unchecked NoClassDefFoundError so the lookup can sit
 * inside the conditional expression.
 */
static Class classForName(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}

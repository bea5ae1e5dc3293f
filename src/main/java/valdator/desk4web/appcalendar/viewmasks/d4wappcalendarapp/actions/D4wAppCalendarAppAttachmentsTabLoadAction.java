/*
 * Fills the attachments tab of an appointment. It reads the attachment ids from the appointment
 * bean that the main tab load stores in the view mask context, so that load must run first. Each
 * id is looked up as a global object, and the objects found are wrapped in attachment item
 * containers tied to the appointment object. The default file list load helper turns them into the
 * list stored on the form as "attachmentItemList".
 */
package valdator.desk4web.appcalendar.viewmasks.d4wappcalendarapp.actions;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.viewmasks.d4wappcalendarapp.common.AttachmentsItemContainer;
import valdator.desk4web.appcalendar.webservices.beans.AppCalendarAppointmentBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.list.loadhelper.DefaultFileListLoadHelper;
import valdator.roiwebui.viewmasks.actionforms.GenericViewMaskActionForm;
import valdator.roiwebui.viewmasks.common.ViewMaskContext;
import valdator.roiwebui.viewmasks.common.ViewMaskLoadActionInterface;
import valdator.webcomponents.common.WebContext;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Load action for the attachments tab of an appointment.
 */
public class D4wAppCalendarAppAttachmentsTabLoadAction implements ViewMaskLoadActionInterface
{
  
  public D4wAppCalendarAppAttachmentsTabLoadAction()
  {
  } // D4wAppCalendarAppAttachmentsTabLoadAction

  /**
   * Load action 
   */
  public ActionForward loadTabValues (ViewMaskContext contexts, GenericViewMaskActionForm form,
      HttpServletRequest request, SessionController sessionController, ActionMapping mapping) throws Exception
  {
    ActionForward actionForward = null;
    AppCalendarAppointmentBean appointmentBean = (AppCalendarAppointmentBean)contexts.getAttribute("appointmentBean");
    // Without an appointment bean in the context, nothing is set on the form.
    if (appointmentBean != null)
    {
      // The appointment object is loaded from the objectId context attribute and is passed to
      // every item container.
      D4wAppCalendarAppClientBean appObject =  (D4wAppCalendarAppClientBean)sessionController.getGlobalObjectById(new Long(contexts.getAttribute("objectId").toString()));
      long[] attaIds = appointmentBean.getAttachments();
      
      ArrayList attachments = new ArrayList();
      if (attaIds != null)
      {
        int attaIdsLen = attaIds.length;
        for (int i = 0; i < attaIdsLen; i++)
        {
          GlobalObjectClientBean attaObject = null;
          try
          {
            // Ids whose lookup throws or returns null are skipped, so the list can be shorter than
            // attaIds.
            attaObject = sessionController.getGlobalObjectById(new Long(attaIds[i]));
          }
          catch (Exception exc)
          {
          }
          if (attaObject != null)
            attachments.add(attaObject);
        }
      }
      // wrap the attachments in item containers
      AttachmentsItemContainer[] itemContainer = null;
      // With no attachments found, itemContainer stays null and that null is passed to
      // getItemList.
      if (attachments.size() > 0)
      {
        int len = attachments.size();
        itemContainer = new AttachmentsItemContainer[len];
        for (int i = 0; i < len; i++)
          itemContainer[i] = new AttachmentsItemContainer(attachments.get(i), appObject, null);
      }
      // Get all informations to the items
      DefaultFileListLoadHelper listHelper = new DefaultFileListLoadHelper(WebContext.getInstance(request), request);
      ArrayList itemList = listHelper.getItemList(null, itemContainer, 0, 20000);
      // and add list to form
      form.setAttribute("attachmentItemList", itemList);
      
    }
    // Returns null in every case.
    return null;
  } // loadTabValues
  
} // class D4wAppCalendarAppAttachmentsTabLoadAction

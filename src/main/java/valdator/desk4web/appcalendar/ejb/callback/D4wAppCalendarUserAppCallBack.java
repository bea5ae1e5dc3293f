package valdator.desk4web.appcalendar.ejb.callback;

import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarAppClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarReminderClientBean;
import valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarUserAppClientBean;
import valdator.desk4web.appcalendar.ejb.common.D4wAppCalendarUtils;
import valdator.desk4web.appcalendar.sessionfacade.beans.D4wAppCalendarReminderSessionFacade;
import valdator.roi.ejb.callback.CustomGlobalObjectCallBack;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.SessionController;

import java.util.Date;
import java.util.List;

/**
 * A new user appointment starts without feedback and reminder (state 0) unless given, and is its own
 * main object (read by the event assistance list, where a due reminder shows).
 * Keeps the reminder (D4WAPPCALENDARREMINDER) of a user appointment: when APPUSERREMINDER is
 * written, the reminder is set to the next date of the appointment that is still ahead by that
 * many seconds, minus those seconds, or removed when the value is 0 or no such date is left.
 * The system options isNextTimeReminder / nextTimeReminder (seconds) set it to that time from now.
 * Deleting the user appointment deletes its reminder.
 */
public class D4wAppCalendarUserAppCallBack extends CustomGlobalObjectCallBack
{
  @Override
  public void executeBeforeCreate(SessionController session, SuperObjectClientBeanDefinition def) throws Exception
  {
    if (def.getAttribute(D4wAppCalendarUserAppClientBean.APPUSERFEEDBACKSTATE_ATTRIBUTE) == null)
      def.setAttribute(D4wAppCalendarUserAppClientBean.APPUSERFEEDBACKSTATE_ATTRIBUTE, AttributeValue.newAttributeValueObject(Integer.valueOf(D4wAppCalendarUserAppClientBean.APPFEEDBACKSTATE_NO)));
    if (def.getAttribute(D4wAppCalendarUserAppClientBean.APPUSERREMINDER_ATTRIBUTE) == null)
      def.setAttribute(D4wAppCalendarUserAppClientBean.APPUSERREMINDER_ATTRIBUTE, AttributeValue.newAttributeValueObject(Integer.valueOf(D4wAppCalendarUserAppClientBean.REMINDERSTATE_NO)));
    def.setAttribute(GlobalObjectClientBean.MAINOBJECT_ATTRIBUTE, new AttributeValue(def.getId()));
    super.executeBeforeCreate(session, def);
  }

  @Override
  public void executeAfterCreate(SessionController session, SuperObjectClientBeanDefinition def, SuperObjectClientBean clientBean) throws Exception
  {
    updateReminder(session, def, (D4wAppCalendarUserAppClientBean)clientBean);
    super.executeAfterCreate(session, def, clientBean);
  }

  @Override
  public void executeAfterUpdate(SessionController session, SuperObjectClientBeanDefinition def, SuperObjectClientBean clientBean) throws Exception
  {
    updateReminder(session, def, (D4wAppCalendarUserAppClientBean)clientBean);
    super.executeAfterUpdate(session, def, clientBean);
  }

  @Override
  public void executeBeforeDelete(SessionController session, SuperObjectClientBeanDefinition def, SuperObjectClientBean clientBean) throws Exception
  {
    D4wAppCalendarReminderClientBean reminder= getReminder(session, (D4wAppCalendarUserAppClientBean)clientBean);
    if (reminder != null)
      reminder.delete();
    super.executeBeforeDelete(session, def, clientBean);
  }

  private D4wAppCalendarReminderClientBean getReminder(SessionController session, D4wAppCalendarUserAppClientBean userApp) throws Exception
  {
    List<Long> ids= ObjectStore.findByAttribute(D4wAppCalendarReminderClientBean.CLASS_NAME, D4wAppCalendarReminderClientBean.APPCALENDARUSERAPP_ATTRIBUTE, userApp.getId());
    return ids.isEmpty() ? null : (D4wAppCalendarReminderClientBean)session.getObjectUnchecked(new AttributeValue(ids.get(0)));
  }

  private void updateReminder(SessionController session, SuperObjectClientBeanDefinition def, D4wAppCalendarUserAppClientBean userApp) throws Exception
  {
    boolean nextTime= "true".equals(def.getSystemOption("isNextTimeReminder"));
    if (def.getAttribute(D4wAppCalendarUserAppClientBean.APPUSERREMINDER_ATTRIBUTE) == null && !nextTime)
      return;
    long now= System.currentTimeMillis();
    Date remindDate= null;
    if (nextTime) {
      remindDate= new Date(now + Long.parseLong((String)def.getSystemOption("nextTimeReminder")) * 1000L);
    } else if (userApp.getAppUserReminder() != D4wAppCalendarUserAppClientBean.REMINDERSTATE_NO) {
      long reminderMS= userApp.getAppUserReminder() * 1000L;
      D4wAppCalendarAppClientBean app= (D4wAppCalendarAppClientBean)userApp.getAppCalendarApp();
      Date next= new D4wAppCalendarUtils(session, (D4wAppCalendarClientBean)app.getAppCalendar()).getNextDateFromAppointment(app, new Date(now + reminderMS), userApp.getOwner());
      if (next != null)
        remindDate= new Date(next.getTime() - reminderMS);
    }
    D4wAppCalendarReminderClientBean reminder= getReminder(session, userApp);
    if (remindDate == null) {
      if (reminder != null)
        reminder.delete();
      return;
    }
    D4wAppCalendarReminderSessionFacade facade= new D4wAppCalendarReminderSessionFacade(session);
    facade.setAttribute(D4wAppCalendarReminderClientBean.REMINDERDATE_ATTRIBUTE, remindDate);
    if (reminder != null) {
      facade.setGlobalObject(reminder);
      facade.update();
    } else {
      facade.setNameWithId(true);
      facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, D4wAppCalendarReminderClientBean.CLASS_NAME+ "_"+ "$$ID$$");
      facade.setAccessControlList(userApp.getAcl());
      facade.setAttribute(GlobalObjectClientBean.OWNER_ATTRIBUTE, userApp.getOwner());
      facade.setAttribute(D4wAppCalendarReminderClientBean.APPCALENDARUSERAPP_ATTRIBUTE, userApp);
      facade.setDestinationFolder(userApp.getAppCalendarApp());
      facade.create();
    }
  }
}

package valdator.desk4web.appcalendar.ejb.client.beans;

import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * An appointment of a calendar (objecttype D4WAPPCALENDARAPP). It is a folder document: it holds
 * its feedback, its invitation and one user appointment (D4WAPPCALENDARUSERAPP) per invited user,
 * each of which names the appointment in its APPCALENDARAPP attribute.
 */
public class D4wAppCalendarAppClientBean extends FolderObjectClientBean implements Serializable {

    //Class name
    public static String CLASS_NAME = "D4WAPPCALENDARAPP";

    //Attributnamen ( Klassenattribute )
    public static final String APPTYP_ATTRIBUTE = "APPTYP";
    public static final String APPSTARTDATE_ATTRIBUTE = "APPSTARTDATE";
    public static final String APPENDDATE_ATTRIBUTE = "APPENDDATE";
    public static final String APPREPEATTYPE_ATTRIBUTE = "APPREPEATTYPE";
    public static final String APPREPEATENDDATE_ATTRIBUTE = "APPREPEATENDDATE";
    public static final String APPCALENDAR_ATTRIBUTE = "APPCALENDAR";
    public static final String APPINTERNALTYPE_ATTRIBUTE = "APPINTERNALTYPE";

    /**
     * Values of APPREPEATTYPE: the appointment happens once, or again every day, week, month or
     * year at the same time, up to the day of APPREPEATENDDATE.
     */
    public static final int REPEATTYPE_NO = 0;
    public static final int REPEATTYPE_DAILY = 1;
    public static final int REPEATTYPE_WEEKLY = 2;
    public static final int REPEATTYPE_MONTHLY = 3;
    public static final int REPEATTYPE_YEARLY = 4;

    public D4wAppCalendarAppClientBean() {
    }

    /**
     * Gives back a new Definitionbean for this Objecttype
     */
    public SuperObjectClientBeanDefinition getNewDefinition(SessionController SC) throws Exception {
        return new D4wAppCalendarAppClientBeanDefinition(SC);
    }

    public int getAppTyp() throws Exception {
        return intValue(APPTYP_ATTRIBUTE);
    }

    public Date getAppStartDate() throws Exception {
        return this.getAttribute(APPSTARTDATE_ATTRIBUTE).getDate();
    }

    public Date getAppEndDate() throws Exception {
        return this.getAttribute(APPENDDATE_ATTRIBUTE).getDate();
    }

    public int getAppRepeatType() throws Exception {
        return intValue(APPREPEATTYPE_ATTRIBUTE);
    }

    public Date getAppRepeatEndDate() throws Exception {
        return this.getAttribute(APPREPEATENDDATE_ATTRIBUTE).getDate();
    }

    /**
     * 1 and 2 mark a task; 0 (also when the attribute is not there) an appointment
     */
    public int getAppInternalType() throws Exception {
        return intValue(APPINTERNALTYPE_ATTRIBUTE);
    }

    /**
     * the calendar the appointment belongs to
     */
    public GlobalObjectClientBean getAppCalendar() throws Exception {
        return this.getAttribute(APPCALENDAR_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
    }

    /**
     * the user appointments of all invited users, whatever the login user may read
     */
    public D4wAppCalendarUserAppClientBean[] getAllD4wAppCalendarUserApp() throws Exception {
        List<Long> ids = ObjectStore.findByAttribute(D4wAppCalendarUserAppClientBean.CLASS_NAME,
                D4wAppCalendarUserAppClientBean.APPCALENDARAPP_ATTRIBUTE, id);
        D4wAppCalendarUserAppClientBean[] userApps = new D4wAppCalendarUserAppClientBean[ids.size()];
        for (int i = 0; i < userApps.length; i++) {
            userApps[i] = (D4wAppCalendarUserAppClientBean) sessionController.getObjectUnchecked(new AttributeValue(ids.get(i)));
        }
        return userApps;
    }

    /**
     * the user appointment of the user; null when the user is not invited
     */
    public D4wAppCalendarUserAppClientBean getD4wAppCalendarUserApp(DirectoryUserObjectClientBean user) throws Exception {
        D4wAppCalendarUserAppClientBean[] userApps = getAllD4wAppCalendarUserApp();
        for (int i = 0; i < userApps.length; i++) {
            if (userApps[i].getAttribute(D4wAppCalendarUserAppClientBean.APPOWNER_ATTRIBUTE).getLong() == user.getId().longValue()) {
                return userApps[i];
            }
        }
        return null;
    }

    /**
     * the feedback object of the appointment; null when there is none
     */
    public D4wAppCalendarFeedbackClientBean getD4wAppCalendarFeedback() throws Exception {
        return (D4wAppCalendarFeedbackClientBean) first(D4wAppCalendarFeedbackClientBean.CLASS_NAME);
    }

    /**
     * the invitation of the appointment; null when there is none
     */
    public D4wAppCalendarInvitationClientBean getD4wAppCalendarInvitation() throws Exception {
        return (D4wAppCalendarInvitationClientBean) first(D4wAppCalendarInvitationClientBean.CLASS_NAME);
    }

    private GlobalObjectClientBean first(String className) throws Exception {
        List<Long> ids = ObjectStore.findByAttribute(className, "APPCALENDARAPP", id);
        return ids.isEmpty() ? null : sessionController.getObjectUnchecked(new AttributeValue(ids.get(0)));
    }

    private int intValue(String attribute) {
        Integer value = this.getAttribute(attribute).getInteger();
        return (value == null) ? 0 : value.intValue();
    }
}

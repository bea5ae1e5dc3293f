package valdator.desk4web.appcalendar.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;
import java.util.Date;

/**
 * This class is responsible for storing certain attributes
 * into the new D4WAPPCALENDARREMINDER-Object.
 * 
 * @see D4wAppCalendarReminderClientBean
 */
public class D4wAppCalendarReminderClientBeanDefinition extends GlobalObjectClientBeanDefinition implements Serializable {

    /**
     * @see D4wAppCalendarReminderClientBeanDefinition 
     */
    public D4wAppCalendarReminderClientBeanDefinition(SessionController SC) throws Exception {
        // Binds the definition to the D4WAPPCALENDARREMINDER type through CLASS_NAME, which is
        // read when the definition is constructed.
        super(SC, D4wAppCalendarReminderClientBean.CLASS_NAME);
    }

    /**
     * Constructor. Wir diese Klasse in einem
     * Client verwendet, so muss an dieser Stelle
     * der String des Objektnamens mitgegeben werden.
     */
    public D4wAppCalendarReminderClientBeanDefinition(SessionController SC, String p_sObjName) throws Exception {
        // Here the type name comes from the caller instead of CLASS_NAME. Nothing checks that it
        // names a reminder type.
        super(SC, p_sObjName);
    }

    /**
     * Attribut '<userinfo xml:lang="de">Calendar-Appointment</userinfo>' der Klasse D4WAPPCALENDARREMINDER editierbar
     */
    public void setAppCalendarUserApp(GlobalObjectClientBean p_val) throws Exception {

        // Links the new reminder to a per-user appointment entry. The created object's
        // getAppCalendarUserApp reads this reference.
        setAttribute(D4wAppCalendarReminderClientBean.APPCALENDARUSERAPP_ATTRIBUTE, AttributeValue.newAttributeValueObject(p_val));
    }

    /**
     * Attribut '<userinfo xml:lang="de">Erinnerungsdatum</userinfo>' der Klasse D4WAPPCALENDARREMINDER editierbar
     */
    public void setReminderDate(Date p_val) throws Exception {

        // The reminder date is stored on the definition exactly as passed in and goes into the new
        // object when it is created.
        setAttribute(D4wAppCalendarReminderClientBean.REMINDERDATE_ATTRIBUTE, AttributeValue.newAttributeValueObject(p_val));
    }
}

package valdator.desk4web.appcalendar.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * This class is responsible for storing certain attributes
 * into the new D4WAPPCALENDARFEEDBACK-Object.
 * 
 * @see D4wAppCalendarFeedbackClientBean
 */
public class D4wAppCalendarFeedbackClientBeanDefinition extends GlobalObjectClientBeanDefinition implements Serializable {

    /**
     * @see D4wAppCalendarFeedbackClientBeanDefinition 
     */
    public D4wAppCalendarFeedbackClientBeanDefinition(SessionController SC) throws Exception {
        // Binds the definition to the D4WAPPCALENDARFEEDBACK type through CLASS_NAME.
        super(SC, D4wAppCalendarFeedbackClientBean.CLASS_NAME);
    }

    /**
     * Constructor. Wir diese Klasse in einem
     * Client verwendet, so muss an dieser Stelle
     * der String des Objektnamens mitgegeben werden.
     */
    public D4wAppCalendarFeedbackClientBeanDefinition(SessionController SC, String p_sObjName) throws Exception {
        // Here the type name comes from the caller instead of CLASS_NAME.
        super(SC, p_sObjName);
    }

    /**
     * Attribut '<userinfo xml:lang="de">-</userinfo>' der Klasse D4WAPPCALENDARFEEDBACK editierbar
     */
    public void setAppCalendarApp(GlobalObjectClientBean p_val) throws Exception {

        // Links the new feedback to its appointment. The created object's getDisplayName and
        // makeEventAssistance read this reference.
        setAttribute(D4wAppCalendarFeedbackClientBean.APPCALENDARAPP_ATTRIBUTE, AttributeValue.newAttributeValueObject(p_val));
    }
}

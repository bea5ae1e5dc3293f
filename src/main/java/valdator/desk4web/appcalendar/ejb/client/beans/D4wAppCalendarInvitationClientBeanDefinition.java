package valdator.desk4web.appcalendar.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * This class is responsible for storing certain attributes
 * into the new D4WAPPCALENDARINVITATION-Object.
 * 
 * @see D4wAppCalendarInvitationClientBean
 */
public class D4wAppCalendarInvitationClientBeanDefinition extends GlobalObjectClientBeanDefinition implements Serializable {

    /**
     * @see D4wAppCalendarInvitationClientBeanDefinition 
     */
    public D4wAppCalendarInvitationClientBeanDefinition(SessionController SC) throws Exception {
        // Binds the definition to the D4WAPPCALENDARINVITATION type through CLASS_NAME.
        super(SC, D4wAppCalendarInvitationClientBean.CLASS_NAME);
    }

    /**
     * Constructor. Wir diese Klasse in einem
     * Client verwendet, so muss an dieser Stelle
     * der String des Objektnamens mitgegeben werden.
     */
    public D4wAppCalendarInvitationClientBeanDefinition(SessionController SC, String p_sObjName) throws Exception {
        // Here the type name comes from the caller instead of CLASS_NAME. Nothing checks that it
        // names an invitation type.
        super(SC, p_sObjName);
    }

    /**
     * Attribut '<userinfo xml:lang="de">-</userinfo>' der Klasse D4WAPPCALENDARINVITATION editierbar
     */
    public void setAppCalendarApp(GlobalObjectClientBean p_val) throws Exception {

        // Links the new invitation to its appointment. makeEventAssistance and getDisplayName of
        // the created object read this reference.
        setAttribute(D4wAppCalendarInvitationClientBean.APPCALENDARAPP_ATTRIBUTE, AttributeValue.newAttributeValueObject(p_val));
    }
}

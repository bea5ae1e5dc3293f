/*
 * Fills attributes of a new D4wAppCalendarUserApp object before it exists. It writes under the
 * same attribute keys as D4wAppCalendarUserAppClientBean, so values set here are the ones the
 * bean's getters read back. The one-argument constructor uses the bean's CLASS_NAME. The
 * two-argument constructor lets a caller pass another class name. The four setters wrap their
 * arguments with AttributeValue exactly as the bean's setters do.
 */
package valdator.desk4web.appcalendar.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAppCalendarUserAppClientBeanDefinition
        extends GlobalObjectClientBeanDefinition
        implements Serializable {
    public D4wAppCalendarUserAppClientBeanDefinition(SessionController sessionController)
            throws Exception {
        super(sessionController, D4wAppCalendarUserAppClientBean.CLASS_NAME);
    }

    /**
     * Passes className straight to the superclass, so the resulting definition describes that type
     * rather than CLASS_NAME.
     */
    public D4wAppCalendarUserAppClientBeanDefinition(SessionController sessionController, String className)
            throws Exception {
        super(sessionController, className);
    }

    public void setAppUserFeedbackState(int feedbackstate)
            throws Exception {
        this.setAttribute(D4wAppCalendarUserAppClientBean.APPUSERFEEDBACKSTATE_ATTRIBUTE,
                AttributeValue.newAttributeValueObject(feedbackstate));
    }

    public void setAppUserReminder(int reminder_in_seconds)
            throws Exception {
        this.setAttribute(D4wAppCalendarUserAppClientBean.APPUSERREMINDER_ATTRIBUTE,
                AttributeValue.newAttributeValueObject(reminder_in_seconds));
    }

    public void setAppCalendarApp(GlobalObjectClientBean appCalendarApp)
            throws Exception {
        this.setAttribute(D4wAppCalendarUserAppClientBean.APPCALENDARAPP_ATTRIBUTE,
                AttributeValue.newAttributeValueObject(appCalendarApp));
    }

    public void setAppOwner(GlobalObjectClientBean appOwner)
            throws Exception {
        this.setAttribute(D4wAppCalendarUserAppClientBean.APPOWNER_ATTRIBUTE,
                AttributeValue.newAttributeValueObject(appOwner));
    }
}

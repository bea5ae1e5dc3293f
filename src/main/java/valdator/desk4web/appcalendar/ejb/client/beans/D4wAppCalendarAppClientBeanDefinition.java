package valdator.desk4web.appcalendar.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderDocumentObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * This class is responsible for storing certain attributes
 * into the new D4WAPPCALENDARAPP-Object.
 *
 * @see D4wAppCalendarAppClientBean
 */
public class D4wAppCalendarAppClientBeanDefinition extends FolderDocumentObjectClientBeanDefinition implements Serializable {

    public D4wAppCalendarAppClientBeanDefinition(SessionController SC) throws Exception {
        super(SC, D4wAppCalendarAppClientBean.CLASS_NAME);
    }

    public D4wAppCalendarAppClientBeanDefinition(SessionController SC, String p_sObjName) throws Exception {
        super(SC, p_sObjName);
    }
}

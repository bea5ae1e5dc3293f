package valdator.desk4web.appcalendar.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * This class is responsible for storing certain attributes
 * into the new D4WAPPCALENDARFOLDER-Object.
 * 
 * @see D4wAppCalendarFolderClientBean
 */
public class D4wAppCalendarFolderClientBeanDefinition extends FolderObjectClientBeanDefinition implements Serializable {

    /**
     * @see D4wAppCalendarFolderClientBeanDefinition 
     */
    public D4wAppCalendarFolderClientBeanDefinition(SessionController SC) throws Exception {
        // Binds the definition to the D4WAPPCALENDARFOLDER type through CLASS_NAME.
        super(SC, D4wAppCalendarFolderClientBean.CLASS_NAME);
    }

    /**
     * Constructor. Wir diese Klasse in einem
     * Client verwendet, so muss an dieser Stelle
     * der String des Objektnamens mitgegeben werden.
     */
    public D4wAppCalendarFolderClientBeanDefinition(SessionController SC, String p_sObjName) throws Exception {
        // Here the type name comes from the caller instead of CLASS_NAME.
        super(SC, p_sObjName);
    }

}

package valdator.desk4web.appcalendar.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderPathRelationObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * This class is responsible for storing certain attributes
 * into the new D4WAPPCALENDARFOLDERRELATION-Object.
 * 
 * @see D4wAppCalendarFolderRelationClientBean
 */
public class D4wAppCalendarFolderRelationClientBeanDefinition extends FolderPathRelationObjectClientBeanDefinition implements Serializable {

    /**
     * @see D4wAppCalendarFolderRelationClientBeanDefinition 
     */
    public D4wAppCalendarFolderRelationClientBeanDefinition(SessionController SC) throws Exception {
        // Binds the definition to the D4WAPPCALENDARFOLDERRELATION type through CLASS_NAME, which
        // is read when the definition is constructed.
        super(SC, D4wAppCalendarFolderRelationClientBean.CLASS_NAME);
    }

    /**
     * Constructor. Wir diese Klasse in einem
     * Client verwendet, so muss an dieser Stelle
     * der String des Objektnamens mitgegeben werden.
     */
    public D4wAppCalendarFolderRelationClientBeanDefinition(SessionController SC, String p_sObjName) throws Exception {
        // Here the type name comes from the caller instead of CLASS_NAME. Nothing checks that it
        // names a folder relation type.
        super(SC, p_sObjName);
    }

}

package valdator.desk4web.appcalendar.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * This class is responsible for storing certain attributes
 * into the new D4WAPPCALENDAR-Object.
 * 
 * @see D4wAppCalendarClientBean
 */
public class D4wAppCalendarClientBeanDefinition extends FolderObjectClientBeanDefinition implements Serializable {

    /**
     * @see D4wAppCalendarClientBeanDefinition 
     */
    public D4wAppCalendarClientBeanDefinition(SessionController SC) throws Exception {
        // Binds the definition to the D4WAPPCALENDAR type through CLASS_NAME, which is read when
        // the definition is constructed.
        super(SC, D4wAppCalendarClientBean.CLASS_NAME);
    }

    /**
     * Constructor. Wir diese Klasse in einem
     * Client verwendet, so muss an dieser Stelle
     * der String des Objektnamens mitgegeben werden.
     */
    public D4wAppCalendarClientBeanDefinition(SessionController SC, String p_sObjName) throws Exception {
        // Here the type name comes from the caller instead of CLASS_NAME. Nothing checks that it
        // names a calendar type.
        super(SC, p_sObjName);
    }

    /**
     * Attribut '<userinfo xml:lang="de">Standard-Anzeige-Beginn</userinfo>' der Klasse D4WAPPCALENDAR editierbar
     */
    public void setDefaultDisplayStartTime(int p_val) throws Exception {

        // Values set on the definition go into the new object when it is created. Start, end and
        // step are not checked against each other here.
        setAttribute(D4wAppCalendarClientBean.DEFAULTDISPLAYSTARTTIME_ATTRIBUTE, AttributeValue.newAttributeValueObject(p_val));
    }

    /**
     * Attribut '<userinfo xml:lang="de">Standard-Anzeige-Ende</userinfo>' der Klasse D4WAPPCALENDAR editierbar
     */
    public void setDefaultDisplayEndTime(int p_val) throws Exception {

        setAttribute(D4wAppCalendarClientBean.DEFAULTDISPLAYENDTIME_ATTRIBUTE, AttributeValue.newAttributeValueObject(p_val));
    }

    /**
     * Attribut '<userinfo xml:lang="de">Standard Anzeige Zeit-Schritt</userinfo>' der Klasse D4WAPPCALENDAR editierbar
     */
    public void setDefaultDisplayTimeStep(int p_val) throws Exception {

        setAttribute(D4wAppCalendarClientBean.DEFAULTDISPLAYTIMESTEP_ATTRIBUTE, AttributeValue.newAttributeValueObject(p_val));
    }

    /**
     * Attribut '<userinfo xml:lang="de">Art Kalender</userinfo>' der Klasse D4WAPPCALENDAR editierbar
     */
    public void setAppCalendarType(int p_val) throws Exception {

        // The calendar type number is stored exactly as passed in.
        setAttribute(D4wAppCalendarClientBean.APPCALENDARTYPE_ATTRIBUTE, AttributeValue.newAttributeValueObject(p_val));
    }
}

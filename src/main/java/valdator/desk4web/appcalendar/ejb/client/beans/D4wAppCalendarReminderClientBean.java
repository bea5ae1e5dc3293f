package valdator.desk4web.appcalendar.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;
import java.util.Date;

/**
 * This class is responsible for accessing particular attributes
 * of the D4WAPPCALENDARREMINDER objecttype.
 * It is an extension of the GlobalObjectClientBean, so its attributes are available too. 
 */
public class D4wAppCalendarReminderClientBean extends valdator.roi.ejb.client.beans.GlobalObjectClientBean implements Serializable {

    //Class name
    public static String CLASS_NAME = "D4WAPPCALENDARREMINDER";

    //Attributnamen ( Klassenattribute )
    public static final String APPCALENDARUSERAPP_ATTRIBUTE = "APPCALENDARUSERAPP";
    public static final String REMINDERDATE_ATTRIBUTE = "REMINDERDATE";

    /**
     * Constructor. Used internally. Please use createObject() 
     * (from GlobalObjectClientBean) to get an new object.
     */
    public D4wAppCalendarReminderClientBean() {
    }

    /**
     * Gives back a new Definitionbean for this Objecttype
     */
     public SuperObjectClientBeanDefinition getNewDefinition(SessionController SC) throws Exception {

        // The returned definition creates objects of type D4WAPPCALENDARREMINDER.
        return new D4wAppCalendarReminderClientBeanDefinition(SC);
    }

    /**
     * setzt das 'Calendar-Appointment'-Attribut
     */
    public void setAppCalendarUserApp(GlobalObjectClientBean p_val) throws Exception {

        // This points to a per-user appointment entry, not to the appointment itself as feedback
        // and invitation do.
        this.setAttribute(APPCALENDARUSERAPP_ATTRIBUTE, AttributeValue.newAttributeValueObject(p_val));
    }

    /**
     * setzt das 'Erinnerungsdatum'-Attribut
     */
    public void setReminderDate(Date p_val) throws Exception {

        // The date is stored as given. Nothing here compares it with the appointment's dates.
        this.setAttribute(REMINDERDATE_ATTRIBUTE, AttributeValue.newAttributeValueObject(p_val));
    }

    /**
     * gibt das 'Calendar-Appointment'-Attribut zurück
     */
    public GlobalObjectClientBean getAppCalendarUserApp() throws Exception {

        // Resolved with this bean's session controller.
        return this.getAttribute(APPCALENDARUSERAPP_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
    }

    /**
     * gibt das 'Erinnerungsdatum'-Attribut zurück
     */
    public Date getReminderDate() throws Exception {

        return this.getAttribute(REMINDERDATE_ATTRIBUTE).getDate();
    }

    /** suppresses the EventAssistance for this object
     *
     * @return true
     */
    public boolean noEventAssistance() {
        // Always true, so reminder objects raise no events of their own.
        return true;
    }

    /**
     * return a XML-string to be parsed for indexfiles
     */
    public String getParseableForIndexXml() throws Exception {
        
        StringBuffer sb = new StringBuffer();
        RoiProperties rp = new RoiProperties();
        
        //put an xml-header
        sb.append(rp.getXMLHeaderForParsedXML());
        // Example result: the header line, then
        // "<NOTEXTINDEXINFORMATION></NOTEXTINDEXINFORMATION>" and a newline.
        sb.append("\n");
        
        //put needed information container
        sb.append("<NOTEXTINDEXINFORMATION>");
        sb.append("</NOTEXTINDEXINFORMATION>");
        sb.append("\n");
        return sb.toString();
    }

}

package valdator.desk4web.appcalendar.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * This class is responsible for accessing particular attributes
 * of the D4WAPPCALENDARFEEDBACK objecttype.
 * It is an extension of the GlobalObjectClientBean, so its attributes are available too. 
 */
public class D4wAppCalendarFeedbackClientBean extends valdator.roi.ejb.client.beans.GlobalObjectClientBean implements Serializable {

    //Class name
    public static String CLASS_NAME = "D4WAPPCALENDARFEEDBACK";

    //Attributnamen ( Klassenattribute )
    public static final String APPCALENDARAPP_ATTRIBUTE = "APPCALENDARAPP";

    /**
     * Constructor. Used internally. Please use createObject() 
     * (from GlobalObjectClientBean) to get an new object.
     */
    public D4wAppCalendarFeedbackClientBean() {
    }

    /**
     * Gives back a new Definitionbean for this Objecttype
     */
     public SuperObjectClientBeanDefinition getNewDefinition(SessionController SC) throws Exception {

        // The returned definition creates objects of type D4WAPPCALENDARFEEDBACK.
        return new D4wAppCalendarFeedbackClientBeanDefinition(SC);
    }

    /**
     * setzt das '<userinfo xml:lang="de">-</userinfo>'-Attribut
     */
    public void setAppCalendarApp(GlobalObjectClientBean p_val) throws Exception {

        this.setAttribute(APPCALENDARAPP_ATTRIBUTE, AttributeValue.newAttributeValueObject(p_val));
    }

    /**
     * gibt das '<userinfo xml:lang="de">-</userinfo>'-Attribut zurück
     */
    public GlobalObjectClientBean getAppCalendarApp() throws Exception {

        // Resolved with this bean's session controller. makeEventAssistance casts the result to
        // D4wAppCalendarAppClientBean, so the reference has to point to an appointment.
        return this.getAttribute(APPCALENDARAPP_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
    }

    /**
     * Lets makeEventAssistance decide for every user who gets an event.
     */
    public boolean eventAssistanceAlways() {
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
        // "<NOTEXTINDEXINFORMATION></NOTEXTINDEXINFORMATION>" and a newline. The container stays
        // empty.
        sb.append("\n");
        
        //put needed information container
        sb.append("<NOTEXTINDEXINFORMATION>");
        sb.append("</NOTEXTINDEXINFORMATION>");
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Owner id of the referenced appointment, cached for the life of this bean, with -1 meaning
     * not loaded yet. An owner change made later is not seen by an existing instance.
     */
    private long appOwner = -1;

    /**
     * Decides whether the given user gets an event for this object.
     */
    public boolean makeEventAssistance(Long receiver) throws Exception {

        boolean makeEvent = false;

        // Only the first call loads the appointment. Later calls reuse appOwner.
        if (appOwner == -1) {
            D4wAppCalendarAppClientBean app = 
                (D4wAppCalendarAppClientBean) this.getAppCalendarApp();
            appOwner = app.getOwner().getId();
        }

        //get modifier id
        if (lastModifierId == -1) {
            // lastModifierId is cached the same way, with -1 meaning not loaded, and is read from
            // the LASTMODIFIER attribute.
            lastModifierId = (Long) this.getAttribute(LASTMODIFIER_ATTRIBUTE).getAttributeValue();
        }

        //send event to the owner when someone else was the last modifier
        if ((receiver.longValue() == appOwner) && (lastModifierId != receiver.longValue())) {
            // Example: owner 7 and last modifier 9. Receiver 7 gets an event and receiver 9 does
            // not. If the owner made the last change, nobody gets an event.
            makeEvent = true;
        }
 
        return makeEvent;
    }

    /**
     * Overwrite getDisplayName to show the name of the referenced AppCalendarApp.
     */
    public String getDisplayName() throws Exception {
        // The display name is the referenced appointment's description, so it follows that
        // appointment's text.
        return getAppCalendarApp().getDescription();
    }


}

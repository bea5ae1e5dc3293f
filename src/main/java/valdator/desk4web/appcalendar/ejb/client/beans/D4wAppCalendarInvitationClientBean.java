package valdator.desk4web.appcalendar.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * This class is responsible for accessing particular attributes
 * of the D4WAPPCALENDARINVITATION objecttype.
 * It is an extension of the GlobalObjectClientBean, so its attributes are available too. 
 */
public class D4wAppCalendarInvitationClientBean extends valdator.roi.ejb.client.beans.GlobalObjectClientBean implements Serializable {

    //Class name
    public static String CLASS_NAME = "D4WAPPCALENDARINVITATION";

    //Attributnamen ( Klassenattribute )
    public static final String APPCALENDARAPP_ATTRIBUTE = "APPCALENDARAPP";

    /**
     * Constructor. Used internally. Please use createObject() 
     * (from GlobalObjectClientBean) to get an new object.
     */
    public D4wAppCalendarInvitationClientBean() {
    }

    /**
     * Gives back a new Definitionbean for this Objecttype
     */
     public SuperObjectClientBeanDefinition getNewDefinition(SessionController SC) throws Exception {

        // The returned definition creates objects of type D4WAPPCALENDARINVITATION.
        return new D4wAppCalendarInvitationClientBeanDefinition(SC);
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
        sb.append("\n");
        
        //put needed information container
        sb.append("<NOTEXTINDEXINFORMATION>");
        sb.append("</NOTEXTINDEXINFORMATION>");
        // Example result: the header line, then
        // "<NOTEXTINDEXINFORMATION></NOTEXTINDEXINFORMATION>" and a newline.
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Ids of users who may get an invitation event. The table is used as a set with empty-string
     * values. It is transient, so it is rebuilt after deserialization. Null means not built yet,
     * or the appointment was already past when last checked.
     */
    private transient Hashtable validUsersHash = null;

    /**
     * Decides whether the given user gets an event for this object.
     *
     * Note:
     *   -> get valid user from appcalendaruserapp
     */
    public boolean makeEventAssistance(Long receiver) throws Exception {

        boolean makeEvent = false;

        //check the current date against the app dates
        if (validUsersHash == null) {

            D4wAppCalendarAppClientBean app = 
                (D4wAppCalendarAppClientBean) this.getAppCalendarApp();

            // Repeat type 0 means a single appointment, checked against its start date. Any other
            // value is checked against the repeat end date.
            boolean repeatApp = (app.getAppRepeatType() != 0);
            // Example: a single appointment starts at 10:00. At 09:00 the set is built. At 10:01
            // it stays null, nobody gets an event, and the dates are checked again on every call.
            long now = System.currentTimeMillis();

            //get list of all appcalendaruserapps and store them
            if ((!repeatApp && (now < app.getAppStartDate().getTime()))
                    || (repeatApp &&  (now < app.getAppRepeatEndDate().getTime()))) {

                D4wAppCalendarUserAppClientBean[] userApp = app.getAllD4wAppCalendarUserApp();
                // Built once per bean. Replies that arrive after this do not remove users from the
                // set.
                validUsersHash = new Hashtable();
                // The owner id is kept as a Long and compared by value in the loop, not by
                // reference.
                Long appOwner = app.getOwner().getId();

                //store valid users (take only those who haven't replied yet)
                if (userApp != null) {
                    int len = userApp.length;
                    for (int i = 0; i < len; i++) {
                        Long ownId = userApp[i].getOwner().getId();

                        //exclude the app owner
                        //exclude users who have already answered
                        if ((ownId.longValue() != appOwner.longValue())
                                && (userApp[i].getAppUserFeedbackState() == 0)) {

                            // Only users who are not the owner and whose feedback state is 0 are
                            // kept.
                            validUsersHash.put(ownId, "");
                        }
                    }
                }
            }
        }

        //send the event only to valid users
        if ((validUsersHash != null)
                && (validUsersHash.containsKey(receiver))) {

            // Once the set exists, receiver must not be null, because Hashtable rejects null keys.
            makeEvent = true;
        }
 
        return makeEvent;
    }

    /**
     * Overwrite getDisplayName to show the name of the referenced AppCalendarApp.
     */
    public String getDisplayName() throws Exception {
        // The display name is the referenced appointment's description.
        return getAppCalendarApp().getDescription();
    }


}

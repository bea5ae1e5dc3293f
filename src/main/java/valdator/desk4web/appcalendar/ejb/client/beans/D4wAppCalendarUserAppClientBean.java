/*
 * Describes one user's relation to a calendar appointment as a generic global object whose values
 * live in named attributes, and decides who is notified about changes to it. Typed setters wrap
 * values with AttributeValue and getters unwrap them: integers for the feedback state and
 * reminder, linked objects for the appointment and owner. The linked objects are resolved through
 * the bean's session controller. New instances are described by the matching definition class that
 * getNewDefinition supplies. makeEventAssistance reads the last modifier and owner ids on its
 * first call and reuses them afterwards.
 */
package valdator.desk4web.appcalendar.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAppCalendarUserAppClientBean
        extends GlobalObjectClientBean
        implements Serializable {
    /**
     * Type name that the definition's one-argument constructor passes to its superclass; unlike
     * the attribute keys it is not final.
     */
    public static String CLASS_NAME = "D4WAPPCALENDARUSERAPP";
    public static final String APPUSERFEEDBACKSTATE_ATTRIBUTE = "APPUSERFEEDBACKSTATE";
    public static final String APPUSERREMINDER_ATTRIBUTE = "APPUSERREMINDER";
    public static final String APPCALENDARAPP_ATTRIBUTE = "APPCALENDARAPP";
    public static final String APPOWNER_ATTRIBUTE = "APPOWNER";

    /**
     * Feedback values stored under APPUSERFEEDBACKSTATE_ATTRIBUTE: 0, 1 and 2.
     */
    public static final int APPFEEDBACKSTATE_NO = 0;
    public static final int APPFEEDBACKSTATE_OK = 1;
    public static final int APPFEEDBACKSTATE_NOT_OK = 2;

    /**
     * Reminder offsets in seconds, stored under APPUSERREMINDER_ATTRIBUTE; 0 is the no-reminder
     * choice, and each day value is a multiple of 86400, so REMINDERSTATE_02D is 172800.
     */
    public static final int REMINDERSTATE_NO = 0;
    public static final int REMINDERSTATE_10M = 600; // 10 Minuten in Sekunden
    public static final int REMINDERSTATE_20M = 1200;
    public static final int REMINDERSTATE_30M = 1800;
    public static final int REMINDERSTATE_01H = 3600;
    public static final int REMINDERSTATE_02H = 7200;
    public static final int REMINDERSTATE_03H = 10800;
    public static final int REMINDERSTATE_05H = 18000;
    public static final int REMINDERSTATE_08H = 28800;
    public static final int REMINDERSTATE_16H = 57600;
    public static final int REMINDERSTATE_01D = 86400;
    public static final int REMINDERSTATE_02D = 86400 * 2;
    public static final int REMINDERSTATE_03D = 86400 * 3;
    public static final int REMINDERSTATE_04D = 86400 * 4;
    public static final int REMINDERSTATE_05D = 86400 * 5;
    public static final int REMINDERSTATE_06D = 86400 * 6;
    public static final int REMINDERSTATE_07D = 86400 * 7;
    public static final int REMINDERSTATE_08D = 86400 * 8;
    public static final int REMINDERSTATE_09D = 86400 * 9;
    public static final int REMINDERSTATE_10D = 86400 * 10;

    public D4wAppCalendarUserAppClientBean() {
    }

    /**
     * Gives the framework a definition bound to the same session controller, already typed with
     * CLASS_NAME.
     */
    @Override
    public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController)
            throws Exception {
        return new D4wAppCalendarUserAppClientBeanDefinition(sessionController);
    }

    public void setAppUserFeedbackState(int feedbackstate)
            throws Exception {
        this.setAttribute(APPUSERFEEDBACKSTATE_ATTRIBUTE,
                AttributeValue.newAttributeValueObject(feedbackstate));
    }

    public void setAppUserReminder(int reminder_in_seconds)
            throws Exception {
        this.setAttribute(APPUSERREMINDER_ATTRIBUTE,
                AttributeValue.newAttributeValueObject(reminder_in_seconds));
    }

    public void setAppCalendarApp(GlobalObjectClientBean appCalendarApp)
            throws Exception {
        this.setAttribute(APPCALENDARAPP_ATTRIBUTE,
                AttributeValue.newAttributeValueObject(appCalendarApp));
    }

    public void setAppOwner(GlobalObjectClientBean appOwner)
            throws Exception {
        this.setAttribute(APPOWNER_ATTRIBUTE,
                AttributeValue.newAttributeValueObject(appOwner));
    }

    /**
     * Unwraps the stored attribute with getInteger().intValue(), so the attribute must hold an
     * integer value.
     */
    public int getAppUserFeedbackState()
            throws Exception {
        return this.getAttribute(APPUSERFEEDBACKSTATE_ATTRIBUTE).getInteger().intValue();
    }

    public int getAppUserReminder()
            throws Exception {
        return this.getAttribute(APPUSERREMINDER_ATTRIBUTE).getInteger().intValue();
    }

    /**
     * The stored link is resolved into a client bean through this bean's session controller;
     * getAppOwner works the same way.
     */
    public GlobalObjectClientBean getAppCalendarApp()
            throws Exception {
        return this.getAttribute(APPCALENDARAPP_ATTRIBUTE)
                .getGlobalObjectClientBean(this.sessionController);
    }

    public GlobalObjectClientBean getAppOwner()
            throws Exception {
        return this.getAttribute(APPOWNER_ATTRIBUTE)
                .getGlobalObjectClientBean(this.sessionController);
    }

    /**
     * Constant answer, independent of any attribute.
     */
    public boolean eventAssistanceAlways() {
        return true;
    }

    /**
     * Produces the parser XML header, a newline, an empty NOTEXTINDEXINFORMATION element and a
     * final newline, so this object adds no text to the index.
     */
    public String getParseableForIndexXml()
            throws Exception {
        StringBuffer s = new StringBuffer();
        RoiProperties rp = new RoiProperties();
        s.append(rp.getXMLHeaderForParsedXML());
        s.append("\n");
        s.append("<NOTEXTINDEXINFORMATION>");

        s.append("</NOTEXTINDEXINFORMATION>");
        s.append("\n");

        return s.toString();
    }

    /**
     * Owner id cached by makeEventAssistance together with the inherited lastModifierId; -1 means
     * not yet read.
     */
    private long ownerId = -1;

    /**
     * Both ids are loaded only while lastModifierId is still -1, so attribute changes after the
     * first call are not seen. The method returns true only when userId differs from the last
     * modifier and equals the owner. Example with last modifier 5 and owner 7: userId 7 gives
     * true, 5 gives false and 9 gives false. A null userId throws NullPointerException at
     * longValue().
     */
    public boolean makeEventAssistance(Long userId)
            throws Exception {
        // den LastModifier herausfinden
        if (this.lastModifierId == -1) {
            this.lastModifierId =
                    ((Long) this.getAttribute(LASTMODIFIER_ATTRIBUTE).getAttributeValue()).longValue();
            this.ownerId =
                    ((Long) this.getAttribute(OWNER_ATTRIBUTE).getAttributeValue()).longValue();
        }

        // Wenn es mich selbst betrifft: Keine Benachrichtigung
        if (userId.longValue() != lastModifierId)
        {
            if (this.ownerId == userId.longValue())
            {
                // Den Besitzer informieren
                return true;
            }
            else
            {
                // In allen anderen Fällen möchte dieser Event-Typ erst mal keine
                // Benachrichtigung ausführen
                return false ;
            }
        }
        return false;
    }

    public String getDisplayName()
            throws Exception {
        // The display name is the description of the linked calendar appointment, fetched on each
        // call.
        return this.getAppCalendarApp().getDescription();
    }
}

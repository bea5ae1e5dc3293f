package valdator.desk4web.appcalendar.ejb.client.beans;

import valdator.roi.ejb.client.beans.ClassObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.GlobalObjectSessionFacade;

import java.io.Serializable;

/**
 * This class is responsible for accessing particular attributes
 * of the D4WAPPCALENDAR objecttype.
 * It is an extension of the FolderObjectClientBean, so its attributes are available too. 
 */
public class D4wAppCalendarClientBean extends valdator.roi.ejb.client.beans.FolderObjectClientBean implements Serializable {

    //Class name
    public static String CLASS_NAME = "D4WAPPCALENDAR";

    //Attributnamen ( Klassenattribute )
    public static final String DEFAULTDISPLAYSTARTTIME_ATTRIBUTE = "DEFAULTDISPLAYSTARTTIME";
    public static final String DEFAULTDISPLAYENDTIME_ATTRIBUTE = "DEFAULTDISPLAYENDTIME";
    public static final String DEFAULTDISPLAYTIMESTEP_ATTRIBUTE = "DEFAULTDISPLAYTIMESTEP";
    public static final String APPCALENDARTYPE_ATTRIBUTE = "APPCALENDARTYPE";

    /**
     * Constructor. Used internally. Please use createObject() 
     * (from GlobalObjectClientBean) to get an new object.
     */
    public D4wAppCalendarClientBean() {
    }

    /**
     * Gives back a new Definitionbean for this Objecttype
     */
     public SuperObjectClientBeanDefinition getNewDefinition(SessionController SC) throws Exception {

        // The returned definition creates objects of type D4WAPPCALENDAR, so it offers the four
        // calendar setters below.
        return new D4wAppCalendarClientBeanDefinition(SC);
    }

    /**
     * setzt das 'Standard-Anzeige-Beginn'-Attribut
     */
    public void setDefaultDisplayStartTime(int p_val) throws Exception {

        // The int is wrapped as an attribute value as given. This class does not compare it with
        // the end time or the time step.
        this.setAttribute(DEFAULTDISPLAYSTARTTIME_ATTRIBUTE, AttributeValue.newAttributeValueObject(p_val));
    }

    /**
     * setzt das 'Standard-Anzeige-Ende'-Attribut
     */
    public void setDefaultDisplayEndTime(int p_val) throws Exception {

        this.setAttribute(DEFAULTDISPLAYENDTIME_ATTRIBUTE, AttributeValue.newAttributeValueObject(p_val));
    }

    /**
     * setzt das 'Standard Anzeige Zeit-Schritt'-Attribut
     */
    public void setDefaultDisplayTimeStep(int p_val) throws Exception {

        this.setAttribute(DEFAULTDISPLAYTIMESTEP_ATTRIBUTE, AttributeValue.newAttributeValueObject(p_val));
    }

    /**
     * setzt das 'Art Kalender'-Attribut
     */
    public void setAppCalendarType(int p_val) throws Exception {

        this.setAttribute(APPCALENDARTYPE_ATTRIBUTE, AttributeValue.newAttributeValueObject(p_val));
    }

    /**
     * gibt das 'Standard-Anzeige-Beginn'-Attribut zurück
     */
    public int getDefaultDisplayStartTime() throws Exception {

        // Read back as an int through getInteger(). The three getters that follow work the same
        // way.
        return this.getAttribute(DEFAULTDISPLAYSTARTTIME_ATTRIBUTE).getInteger();
    }

    /**
     * gibt das 'Standard-Anzeige-Ende'-Attribut zurück
     */
    public int getDefaultDisplayEndTime() throws Exception {

        return this.getAttribute(DEFAULTDISPLAYENDTIME_ATTRIBUTE).getInteger();
    }

    /**
     * gibt das 'Standard Anzeige Zeit-Schritt'-Attribut zurück
     */
    public int getDefaultDisplayTimeStep() throws Exception {

        return this.getAttribute(DEFAULTDISPLAYTIMESTEP_ATTRIBUTE).getInteger();
    }

    /**
     * gibt das 'Art Kalender'-Attribut zurück
     */
    public int getAppCalendarType() throws Exception {

        return this.getAttribute(APPCALENDARTYPE_ATTRIBUTE).getInteger();
    }

    /** 
     * Adds an item to the folder.
     * 
     * @param roObject clientbean of item to add to this folder
     * 
     */
     public void addItem(GlobalObjectClientBean roObject) throws Exception {

         //handle D4wAppCalendarAppClientBean
         if (roObject instanceof D4wAppCalendarAppClientBean) {

             //get the filesystem
             RoiFileSystem rfs = new RoiFileSystem(this.getSessionController());

             //add dateblock
             D4wAppCalendarAppClientBean ro = (D4wAppCalendarAppClientBean) roObject;
             // An appointment is not stored in the calendar itself. It goes into the folder that
             // createDateFullpath returns for its start date, below this calendar and with this
             // calendar's ACL.
             FolderObjectClientBean myAddFolder = 
                 rfs.createDateFullpath(ro.getAppStartDate(), this, this.getAcl());

             //add reference
             myAddFolder.addItem(ro);

         } 
         else {

             //let super change
             super.addItem(roObject);
         }
     }

     /**
      * Declares if this Object is a PseudoFolder or not
      * 
      * @return true
      */
     public boolean isPseudoFolder() {

         // Always true, whatever the calendar holds.
         return true;
     }

     //FolderObject Stuff
     //
     static Class folderObjectSessionFacadeClass;

     /**
      * returns a definition to create a FolderObjectClientBean (SUBFOLDER)
      *
      * @param SC current sessioncontroller
      * @param roS sessionfacade (or null)
      */
     public SuperObjectClientBeanDefinition getFolderObjectCreateDefinition(SessionController SC, GlobalObjectSessionFacade roS) throws Exception {

         // The facade class is loaded on first use and kept in the static field. The match is on
         // the exact class name, so a subclass of FolderObjectSessionFacade gets no definition.
         if (roS == null || roS.getClass().getName().equals((folderObjectSessionFacadeClass == null ? (folderObjectSessionFacadeClass = classForName("valdator.roi.sessionfacade.beans.FolderObjectSessionFacade")) : folderObjectSessionFacadeClass).getName())) {
             // Subfolders created in a calendar are of type D4WAPPCALENDARFOLDER, not plain
             // folders.
             return new D4wAppCalendarFolderClientBeanDefinition(SC);
         } 
         else {
             // Any other facade type gets null, so no subfolder definition is offered.
             return null;
         }
     }

     /**
      * returns a definition to create a FolderPathRelationObjectClientBean
      *
      * @param SC current sessioncontroller
      */
     public SuperObjectClientBeanDefinition getFolderRelationObjectCreateDefinition(SessionController SC) throws Exception {
         // Folder relations in a calendar use D4WAPPCALENDARFOLDERRELATION, whose leaveAcl sets
         // SENDNOEVENT.
         return new D4wAppCalendarFolderRelationClientBeanDefinition(SC);
     }

     /**
      * returns a new definition bean of the supplied classname or at
      * all a definition for the supplied instance
      *
      * @param SC current sessioncontroller
      * @param classObjectClientBean class to create 
      * @param folderObjectClientBean (folder to fill or null)
      * @param relationObjectClientBeanDefinition relationobject ro create
      */
     public SuperObjectClientBeanDefinition getCreateDefinition(SessionController SC, ClassObjectClientBean classObjectClientBean, GlobalObjectClientBean folderObjectClientBean, GlobalObjectClientBeanDefinition relationObjectClientBeanDefinition) throws Exception {

         // The class name is compared ignoring case. Only a request for the plain folder class
         // gets a definition; every other class gets null.
         if (classObjectClientBean.getName().equalsIgnoreCase(FolderObjectClientBean.CLASS_NAME)) {
             return this.getFolderObjectCreateDefinition(SC, null);
         } 
         else {
             return null;
         }
     }


    /**
     * Loads a class by name, failing with a NoClassDefFoundError if it is missing.
     */
     static Class classForName(String className) {
         try {
             // The checked ClassNotFoundException is wrapped in an unchecked NoClassDefFoundError
             // that keeps its message, so callers need no catch block.
             return Class.forName(className);
         }
         catch(ClassNotFoundException e) {
             throw new NoClassDefFoundError(e.getMessage());
         }
     }

}

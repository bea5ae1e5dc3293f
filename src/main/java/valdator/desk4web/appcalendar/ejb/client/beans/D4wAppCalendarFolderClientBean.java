package valdator.desk4web.appcalendar.ejb.client.beans;

import valdator.roi.ejb.client.beans.ClassObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.GlobalObjectSessionFacade;

import java.io.Serializable;

/**
 * This class is responsible for accessing particular attributes
 * of the D4WAPPCALENDARFOLDER objecttype.
 * It is an extension of the FolderObjectClientBean, so its attributes are available too. 
 */
public class D4wAppCalendarFolderClientBean extends valdator.roi.ejb.client.beans.FolderObjectClientBean implements Serializable {

    //Class name
    public static String CLASS_NAME = "D4WAPPCALENDARFOLDER";

    /**
     * Constructor. Used internally. Please use createObject() 
     * (from GlobalObjectClientBean) to get an new object.
     */
    public D4wAppCalendarFolderClientBean() {
    }

    /**
     * Gives back a new Definitionbean for this Objecttype
     */
     public SuperObjectClientBeanDefinition getNewDefinition(SessionController SC) throws Exception {

        // The returned definition creates objects of type D4WAPPCALENDARFOLDER.
        return new D4wAppCalendarFolderClientBeanDefinition(SC);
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

        // The facade class is loaded on first use and cached in the static field. A null facade or
        // the exact FolderObjectSessionFacade class name matches, not a subclass.
        if (roS == null || roS.getClass().getName().equals((folderObjectSessionFacadeClass == null ? (folderObjectSessionFacadeClass = classForName("valdator.roi.sessionfacade.beans.FolderObjectSessionFacade")) : folderObjectSessionFacadeClass).getName())) {
            // Subfolders of a calendar folder are again calendar folders, so the whole date tree
            // keeps this type.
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
        // Relations in this folder use D4WAPPCALENDARFOLDERRELATION, whose leaveAcl sets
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

        // The class name is compared ignoring case. Only the plain folder class gets a definition;
        // all others get null.
        if (classObjectClientBean.getName().equalsIgnoreCase(FolderObjectClientBean.CLASS_NAME)) {
            return this.getFolderObjectCreateDefinition(SC, null);
        } 
        else {
            return null;
        }
    }

    /** suppresses the EventAssistance for this object
     *
     * @return true
     */
    public boolean noEventAssistance() {
        // Always true, so this folder type raises no events of its own.
        return true;
    }


    /**
     * Loads a class by name, failing with a NoClassDefFoundError if it is missing.
     */
     static Class classForName(String className) {
         try {
             // The checked exception is turned into NoClassDefFoundError with the same message, so
             // callers need no catch block.
             return Class.forName(className);
         }
         catch(ClassNotFoundException e) {
             throw new NoClassDefFoundError(e.getMessage());
         }
     }

}

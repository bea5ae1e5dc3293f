package valdator.desk4web.appcalendar.ejb.client.beans;

import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.FolderPathRelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * This class is responsible for accessing particular attributes
 * of the D4WAPPCALENDARFOLDERRELATION objecttype.
 * It is an extension of the FolderPathRelationObjectClientBean, so its attributes are available too. 
 */
public class D4wAppCalendarFolderRelationClientBean extends FolderPathRelationObjectClientBean implements Serializable {

    //Class name
    public static String CLASS_NAME = "D4WAPPCALENDARFOLDERRELATION";

    /**
     * Constructor. Used internally. Please use createObject() 
     * (from GlobalObjectClientBean) to get an new object.
     */
    public D4wAppCalendarFolderRelationClientBean() {
    }

    /**
     * Gives back a new Definitionbean for this Objecttype
     */
     public SuperObjectClientBeanDefinition getNewDefinition(SessionController SC) throws Exception {

        // The returned definition creates objects of type D4WAPPCALENDARFOLDERRELATION.
        return new D4wAppCalendarFolderRelationClientBeanDefinition(SC);
    }

    /**
     * Leaves the acl without sending an event
     *
     * @param roAcl acl that is removed
     * @param dbd definition to handover
     */
    public void leaveAcl(AccessControlListObjectClientBean roAcl, SuperObjectClientBeanDefinition dbd) throws Exception {

        // A null definition is passed on unchanged, without the option. A SENDNOEVENT value that
        // is already there is kept as it is.
        if (dbd != null) {

            //check if sendnoevent parameter is set
            if (dbd.getSystemOption("SENDNOEVENT") == null) {

                //set sendnoevent parameter so no event is sent
                dbd.setSystemOption("SENDNOEVENT", " ");
            }
        }
        // The parent runs after the option is set, so it sees SENDNOEVENT on dbd.
        super.leaveAcl(roAcl, dbd);
    }

}

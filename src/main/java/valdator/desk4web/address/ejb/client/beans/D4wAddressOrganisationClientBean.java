/*
 * Organisation variant of the address bean, which adds no attributes of its own and only supplies
 * its own class name and matching definition.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressOrganisationClientBean extends D4wAddressClientBean implements Serializable 
{

    public static String CLASS_NAME = "D4WADDRESSORGANISATION";


    public D4wAddressOrganisationClientBean()
    {
        super();
    }


    /**
     * Returns a fresh organisation definition for the session on each call, not a shared instance.
     */
    public SuperObjectClientBeanDefinition getNewDefinition(SessionController sc) throws Exception
    {
        return new D4wAddressOrganisationClientBeanDefinition(sc);
    }

}

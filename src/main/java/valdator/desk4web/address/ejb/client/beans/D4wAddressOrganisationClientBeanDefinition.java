/*
 * Organisation definition on top of the address definition, which defaults to the organisation
 * bean's class name.
 */
package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

public class D4wAddressOrganisationClientBeanDefinition extends D4wAddressClientBeanDefinition implements Serializable 
{

    public D4wAddressOrganisationClientBeanDefinition(SessionController sc) throws Exception
    {
        super(sc, D4wAddressOrganisationClientBean.CLASS_NAME);
    }
  

    /**
     * Passes the given class name through unchanged to the address definition.
     */
    public D4wAddressOrganisationClientBeanDefinition(SessionController sc, String className) throws Exception
    {
        super(sc, className);
    }

}

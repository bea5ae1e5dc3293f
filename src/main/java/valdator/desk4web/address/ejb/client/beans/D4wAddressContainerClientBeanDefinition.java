package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * Definition of an address container.
 */
public class D4wAddressContainerClientBeanDefinition extends GlobalObjectClientBeanDefinition implements Serializable
{

    public D4wAddressContainerClientBeanDefinition(SessionController sc) throws Exception
    {
        super(sc, D4wAddressContainerClientBean.CLASS_NAME);
    }

}

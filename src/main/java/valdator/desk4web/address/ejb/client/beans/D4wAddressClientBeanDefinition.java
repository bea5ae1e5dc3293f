package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * Definition of the address folders; the subclasses name their own class.
 */
public class D4wAddressClientBeanDefinition extends FolderObjectClientBeanDefinition implements Serializable
{

    public D4wAddressClientBeanDefinition(SessionController sc, String className) throws Exception
    {
        super(sc, className);
    }

}

package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * Definition of an address book.
 */
public class D4wAddressBookClientBeanDefinition extends FolderObjectClientBeanDefinition implements Serializable
{

    public D4wAddressBookClientBeanDefinition(SessionController sc) throws Exception
    {
        super(sc, D4wAddressBookClientBean.CLASS_NAME);
    }

}

package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * An address book: the folder (area AddressBook) that holds organisations and address entries.
 */
public class D4wAddressBookClientBean extends FolderObjectClientBean implements Serializable
{

    public static String CLASS_NAME = "D4WADDRESSBOOK";


    public D4wAddressBookClientBean()
    {
        super();
    }


    public SuperObjectClientBeanDefinition getNewDefinition(SessionController sc) throws Exception
    {
        return new D4wAddressBookClientBeanDefinition(sc);
    }

}

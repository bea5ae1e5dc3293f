package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.Serializable;

/**
 * An address entry: it names its address (organisation or department) and its info object, and
 * holds the person, address data, phones, mail addresses, links and notes through relations where
 * it is the left object. Its main object and ACL are those of the address's main object.
 */
public class D4wAddressContainerClientBean extends GlobalObjectClientBean implements Serializable
{

    public static String CLASS_NAME = "D4WADDRESSCONTAINER";

    public static final String D4WADDRESS_ATTRIBUTE = "D4WADDRESS";
    public static final String D4WADDRESSINFO_ATTRIBUTE = "D4WADDRESSINFO";


    public D4wAddressContainerClientBean()
    {
        super();
    }


    public SuperObjectClientBeanDefinition getNewDefinition(SessionController sc) throws Exception
    {
        return new D4wAddressContainerClientBeanDefinition(sc);
    }


    /**
     * The address (organisation or department) of this entry; null when none is set.
     */
    public D4wAddressClientBean getD4wAddress() throws Exception
    {
        return (D4wAddressClientBean)getAttribute(D4WADDRESS_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
    }


    public D4wAddressInfoClientBean getD4wAddressInfo() throws Exception
    {
        return (D4wAddressInfoClientBean)getAttribute(D4WADDRESSINFO_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
    }


    /**
     * The person of this entry; null when none is related.
     */
    public D4wAddressPersonClientBean getD4wAddressPerson() throws Exception
    {
        return (D4wAddressPersonClientBean)first(D4wAddressPersonRelationClientBean.CLASS_NAME);
    }


    /**
     * The (first) address data of this entry; null when none is related.
     */
    public D4wAddressDataClientBean getD4wAddressData() throws Exception
    {
        return (D4wAddressDataClientBean)first(D4wAddressDataRelationClientBean.CLASS_NAME);
    }


    /**
     * The organisation of the address: the address itself or the organisation above a
     * department; null otherwise.
     */
    public D4wAddressOrganisationClientBean getOrganisation() throws Exception
    {
        D4wAddressClientBean address = getD4wAddress();
        if ( address instanceof D4wAddressDepartmentClientBean )
        {
            return ((D4wAddressDepartmentClientBean)address).getOrganisation();
        }
        return (address instanceof D4wAddressOrganisationClientBean) ? (D4wAddressOrganisationClientBean)address : null;
    }


    private GlobalObjectClientBean first(String relationClass) throws Exception
    {
        GlobalObjectClientBean[] objects = getRightwardRelationObjects(relationClass);
        return (objects.length > 0) ? objects[0] : null;
    }

}

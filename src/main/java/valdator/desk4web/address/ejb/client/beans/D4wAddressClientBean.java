package valdator.desk4web.address.ejb.client.beans;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;

import java.io.Serializable;

/**
 * Base of the address folders (organisation, department, address folder). The address keeps its
 * own data in a D4WADDRESSCONTAINER, named by the attribute of the same name.
 */
public class D4wAddressClientBean extends FolderObjectClientBean implements Serializable
{

    public static String CLASS_NAME = "D4WADDRESS";

    public static final String D4WADDRESSCONTAINER_ATTRIBUTE = "D4WADDRESSCONTAINER";
    public static final String CUSTOMERNUMBER_ATTRIBUTE = "CUSTOMERNUMBER";


    public D4wAddressClientBean()
    {
        super();
    }


    /**
     * The container of this address; null when none is set.
     */
    public D4wAddressContainerClientBean getD4wAddressContainer() throws Exception
    {
        return (D4wAddressContainerClientBean)getAttribute(D4WADDRESSCONTAINER_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
    }


    /**
     * The address data of this address's container; null without container or data.
     */
    public D4wAddressDataClientBean getD4wAddressData() throws Exception
    {
        D4wAddressContainerClientBean container = getD4wAddressContainer();
        return (container == null) ? null : container.getD4wAddressData();
    }


    public String getCustomerNumber() throws Exception
    {
        return getAttribute(CUSTOMERNUMBER_ATTRIBUTE).getString();
    }

}

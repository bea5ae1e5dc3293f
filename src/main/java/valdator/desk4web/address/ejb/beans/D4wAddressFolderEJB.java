package valdator.desk4web.address.ejb.beans;

import javax.ejb.SessionBean;

/**
 * <p>
 * Enterprise Java Bean implementation class for Enterprise Bean: D4wAddressFolder
 */
public class D4wAddressFolderEJB extends D4wAddressEJB implements SessionBean
{

}

package valdator.desk4web.address.ejb.beans;

import javax.ejb.SessionBean;

/**
 * <p>
 * Enterprise Java Bean implementation class for Enterprise Bean: D4wAddressDepartment
 */
public class D4wAddressDepartmentEJB extends D4wAddressEJB implements SessionBean
{

}

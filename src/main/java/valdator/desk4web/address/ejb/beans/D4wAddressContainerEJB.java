package valdator.desk4web.address.ejb.beans;

import valdator.roi.ejb.beans.GlobalObjectEJB;

import javax.ejb.SessionBean;

/**
 * <p>
 * Enterprise Java Bean implementation class for Enterprise Bean: D4wAddressContainer
 */
public class D4wAddressContainerEJB extends GlobalObjectEJB implements SessionBean
{

}

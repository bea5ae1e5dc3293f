package valdator.desk4web.address.ejb.beans;

import valdator.roi.ejb.beans.LinkObjectEJB;

import javax.ejb.SessionBean;

/**
 * <p>
 * Enterprise Java Bean implementation class for Enterprise Bean: D4wAddressLink
 */
public class D4wAddressLinkEJB extends LinkObjectEJB implements SessionBean
{

}

package valdator.desk4web.address.ejb.beans;

import valdator.roi.ejb.beans.FileObjectEJB;

import javax.ejb.SessionBean;

/**
 * <p>
 * Enterprise Java Bean implementation class for Enterprise Bean: D4wAddressPerson
 */
public class D4wAddressPersonEJB extends FileObjectEJB implements SessionBean
{

}

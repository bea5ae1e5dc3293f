package valdator.desk4web.address.ejb.beans;

import valdator.roi.ejb.beans.FolderObjectEJB;

import javax.ejb.SessionBean;

/**
 * <p>
 * Enterprise Java Bean implementation class for Enterprise Bean: D4wAddressMailingList
 */
public class D4wAddressMailingListEJB extends FolderObjectEJB implements SessionBean
{

}

package valdator.desk4web.address.ejb.beans;

import valdator.roi.ejb.beans.FolderObjectEJB;

import javax.ejb.SessionBean;

/**
 * <p>
 * Enterprise Java Bean implementation class for Enterprise Bean: D4wAddressBook
 */
public class D4wAddressBookEJB extends FolderObjectEJB implements SessionBean
{

}

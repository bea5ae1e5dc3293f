package valdator.desk4web.address.ejb.beans;

import valdator.roi.ejb.beans.NoteLinkObjectEJB;

import javax.ejb.SessionBean;

/**
 * <p>
 * Enterprise Java Bean implementation class for Enterprise Bean: D4wAddressNoteLink
 */
public class D4wAddressNoteLinkEJB extends NoteLinkObjectEJB implements SessionBean
{

}

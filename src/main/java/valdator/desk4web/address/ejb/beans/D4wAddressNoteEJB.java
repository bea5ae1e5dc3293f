package valdator.desk4web.address.ejb.beans;

import valdator.roi.ejb.beans.NoteObjectEJB;

import javax.ejb.SessionBean;

/**
 * <p>
 * Enterprise Java Bean implementation class for Enterprise Bean: D4wAddressNote
 */
public class D4wAddressNoteEJB extends NoteObjectEJB implements SessionBean
{

}

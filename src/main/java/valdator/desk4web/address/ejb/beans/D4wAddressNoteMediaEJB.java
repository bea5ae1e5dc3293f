package valdator.desk4web.address.ejb.beans;

import valdator.roi.ejb.beans.NoteMediaObjectEJB;

import javax.ejb.SessionBean;

/**
 * <p>
 * Enterprise Java Bean implementation class for Enterprise Bean: D4wAddressNoteMedia
 */
public class D4wAddressNoteMediaEJB extends NoteMediaObjectEJB implements SessionBean
{

}

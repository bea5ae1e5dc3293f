package valdator.desk4web.address.ejb.beans;

import valdator.roi.ejb.beans.NoteFileObjectEJB;

import javax.ejb.SessionBean;

/**
 * <p>
 * Enterprise Java Bean implementation class for Enterprise Bean: D4wAddressNoteFile
 */
public class D4wAddressNoteFileEJB extends NoteFileObjectEJB implements SessionBean
{

}

package valdator.roi.ejb.common;

import java.util.Hashtable;

/**
 * The objects that the protocol servers hold open, shared by all sessions of this server: the
 * object's id to the accessor of a session that holds it.
 */
public class OpenFileHelper {

	public static Hashtable randomFileHash = new Hashtable();
}

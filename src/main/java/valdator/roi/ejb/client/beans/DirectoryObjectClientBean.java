package valdator.roi.ejb.client.beans;

/**
 * A user or a group.
 */
public class DirectoryObjectClientBean extends GlobalObjectClientBean {

	public static String CLASS_NAME = "DIRECTORYOBJECT";

	public DirectoryObjectClientBean() {
	}
}

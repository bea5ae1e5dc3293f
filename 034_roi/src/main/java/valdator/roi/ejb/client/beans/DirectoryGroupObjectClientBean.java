package valdator.roi.ejb.client.beans;

/**
 * A group of users and groups.
 */
public class DirectoryGroupObjectClientBean extends DirectoryObjectClientBean {

	public static String CLASS_NAME = "DIRECTORYGROUPOBJECT";

	public DirectoryGroupObjectClientBean() {
	}
}

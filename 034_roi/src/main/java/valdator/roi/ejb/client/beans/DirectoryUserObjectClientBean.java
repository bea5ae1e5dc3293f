package valdator.roi.ejb.client.beans;

/**
 * A user; the object's name is the user name.
 */
public class DirectoryUserObjectClientBean extends DirectoryObjectClientBean {

	public static String CLASS_NAME = "DIRECTORYUSEROBJECT";

	public static final String PASSWORD_ATTRIBUTE = "PASSWORD";

	public static final String ADMINENABLED_ATTRIBUTE = "ADMINENABLED";

	public DirectoryUserObjectClientBean() {
	}
}

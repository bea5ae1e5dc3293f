package valdator.roi.ejb.beans;

/**
 * Names of the columns every repository object has in table INTERNALOBJECT.
 */
public class GlobalObjectEntity {

	/** the attribute that holds the id of the object's class */
	public static final String CLASS_ID = "CLASSID";
}

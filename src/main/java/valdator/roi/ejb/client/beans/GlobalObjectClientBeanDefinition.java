package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

/**
 * A definition of a GlobalObject or of an object of a subclass.
 */
public class GlobalObjectClientBeanDefinition extends SuperObjectClientBeanDefinition {

	/** the system option that names the folder a new object is added to */
	public static final String ADD_TO_FOLDER_OPTION = "addToFolder";

	public GlobalObjectClientBeanDefinition(SessionController sessionController) throws Exception {
		this(sessionController, GlobalObjectClientBean.CLASS_NAME);
	}

	public GlobalObjectClientBeanDefinition(SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}

	public void setName(String name) {
		setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, AttributeValue.newAttributeValueObject(name));
	}

	public void setAcl(AccessControlListObjectClientBean acl) {
		setAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE, AttributeValue.newAttributeValueObject(acl));
	}

	/**
	 * the new object is added to this folder when it is created
	 */
	public void setAddToFolderOption(FolderObjectClientBean folder) {
		setSystemOption(ADD_TO_FOLDER_OPTION, folder);
	}
}

package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

public class FolderObjectClientBeanDefinition extends GlobalObjectClientBeanDefinition {

	public FolderObjectClientBeanDefinition(SessionController sessionController) throws Exception {
		this(sessionController, FolderObjectClientBean.CLASS_NAME);
	}

	public FolderObjectClientBeanDefinition(SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}

	public void setAreaName(String areaName) {
		setAttribute(FolderObjectClientBean.AREANAME_ATTRIBUTE, AttributeValue.newAttributeValueObject(areaName));
	}

	/**
	 * false for folder classes whose objects are shown as documents
	 */
	public void setIsFolder(boolean isFolder) {
		setAttribute(GlobalObjectClientBean.ISFOLDER_ATTRIBUTE, AttributeValue.newAttributeValueObject(Boolean.valueOf(isFolder)));
	}
}

package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccessControlEntryObjectClientBeanDefinition extends GlobalObjectClientBeanDefinition {

	public AccessControlEntryObjectClientBeanDefinition(SessionController sessionController) throws Exception {
		this(sessionController, AccessControlEntryObjectClientBean.CLASS_NAME);
	}

	public AccessControlEntryObjectClientBeanDefinition(SessionController sessionController, String className) throws Exception {
		super(sessionController, className);
	}

	public void setGranted(boolean granted) {
		setAttribute(AccessControlEntryObjectClientBean.GRANTED_ATTRIBUTE, AttributeValue.newAttributeValueObject(Boolean.valueOf(granted)));
	}

	public void setGrantee(DirectoryObjectClientBean grantee) {
		setAttribute(AccessControlEntryObjectClientBean.GRANTEE_ATTRIBUTE, AttributeValue.newAttributeValueObject(grantee));
	}

	/**
	 * adds the bundles to those of the definition
	 */
	public void addPermissionBundles(GlobalObjectClientBean[] bundles) {
		List<Long> ids = new ArrayList<Long>();
		AttributeValue current = getAttribute(AccessControlEntryObjectClientBean.PERMISSIONBUNDLES_ATTRIBUTE);
		if (current != null) {
			ids.addAll(Arrays.asList((Long[]) current.getAttributeValue()));
		}
		for (int i = 0; bundles != null && i < bundles.length; i++) {
			ids.add(bundles[i].getId());
		}
		setAttribute(AccessControlEntryObjectClientBean.PERMISSIONBUNDLES_ATTRIBUTE, new AttributeValue(ids.toArray(new Long[ids.size()])));
	}
}

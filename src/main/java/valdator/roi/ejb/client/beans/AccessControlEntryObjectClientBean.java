package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.SessionController;

import java.util.List;

/**
 * An entry of an access control list: whether the grantee is granted or refused the permission
 * bundles.
 */
public class AccessControlEntryObjectClientBean extends GlobalObjectClientBean {

	public static String CLASS_NAME = "ACCESSCONTROLENTRYOBJECT";

	public static final String ACCESSCONTROLLIST_ATTRIBUTE = "ACCESSCONTROLLIST";

	public static final String GRANTEE_ATTRIBUTE = "GRANTEE";

	public static final String GRANTED_ATTRIBUTE = "GRANTED";

	public static final String PERMISSIONBUNDLES_ATTRIBUTE = "PERMISSIONBUNDLES";

	public AccessControlEntryObjectClientBean() {
	}

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		return new AccessControlEntryObjectClientBeanDefinition(sessionController, className);
	}

	public boolean getGranted() throws Exception {
		return getAttribute(GRANTED_ATTRIBUTE).getBoolean();
	}

	public DirectoryObjectClientBean getGrantee() throws Exception {
		return (DirectoryObjectClientBean) getAttribute(GRANTEE_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
	}

	public GlobalObjectClientBean[] getPermissionBundleObjects() throws Exception {
		Long[] ids = (Long[]) getAttribute(PERMISSIONBUNDLES_ATTRIBUTE).getAttributeValue();
		List<GlobalObjectClientBean> bundles = beans(ids == null ? new java.util.ArrayList<Long>() : java.util.Arrays.asList(ids));
		return bundles.toArray(new GlobalObjectClientBean[bundles.size()]);
	}
}

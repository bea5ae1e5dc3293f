package valdator.roi.sessionfacade.beans;

import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.SessionController;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates or updates access control lists and their entries.
 */
public class CustomAclObjectSessionFacade extends GlobalObjectSessionFacade {

	private List<Object[]> entries = new ArrayList<Object[]>();

	public CustomAclObjectSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new GlobalObjectClientBeanDefinition(sessionController,
				AccessControlListObjectClientBean.CLASS_NAME));
	}

	/**
	 * the user or group with this id is granted (or refused) the permission bundle of this name
	 */
	public void addGranteeOrRevokee(Long granteeId, Object permissionBundle, boolean grant) {
		entries.add(new Object[] { granteeId, permissionBundle, Boolean.valueOf(grant) });
	}

	protected void afterWrite() throws Exception {
		for (Object[] entry : entries) {
			AccessControlEntryObjectClientBeanDefinition def = new AccessControlEntryObjectClientBeanDefinition(sessionController);
			def.setGrantee((DirectoryObjectClientBean) sessionController.getObjectUnchecked(new valdator.roi.ejb.common.AttributeValue(entry[0])));
			def.setGranted(((Boolean) entry[2]).booleanValue());
			List<Long> bundles = ObjectStore.findByAttribute("PERMISSIONBUNDLEOBJECT", GlobalObjectClientBean.NAME_ATTRIBUTE, entry[1]);
			if (!bundles.isEmpty()) {
				def.addPermissionBundles(new GlobalObjectClientBean[] { sessionController.getObjectUnchecked(new valdator.roi.ejb.common.AttributeValue(bundles.get(0))) });
			}
			((AccessControlListObjectClientBean) globalObject).grantOrRevokeAccess(def);
		}
		entries.clear();
	}
}

package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.RoiClass;

import java.util.Hashtable;

import java.util.List;

/**
 * A named access control list: entries that grant or revoke permission bundles to users and
 * groups.
 */
public class AccessControlListObjectClientBean extends GlobalObjectClientBean {

	public static String CLASS_NAME = "ACCESSCONTROLLISTOBJECT";

	public AccessControlListObjectClientBean() {
	}

	public AccessControlEntryObjectClientBean[] getAccessControlEntries() throws Exception {
		List<GlobalObjectClientBean> entries = beans(ObjectStore.findByAttribute(AccessControlEntryObjectClientBean.CLASS_NAME,
				AccessControlEntryObjectClientBean.ACCESSCONTROLLIST_ATTRIBUTE, id));
		return entries.toArray(new AccessControlEntryObjectClientBean[entries.size()]);
	}

	/**
	 * the entry of this list for the user or group; null when there is none
	 */
	public AccessControlEntryObjectClientBean getAccessControlEntries(DirectoryObjectClientBean grantee) throws Exception {
		AccessControlEntryObjectClientBean[] entries = getAccessControlEntries();
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].getAttribute(AccessControlEntryObjectClientBean.GRANTEE_ATTRIBUTE).getLong() == grantee.getId().longValue()) {
				return entries[i];
			}
		}
		return null;
	}

	/**
	 * deletes the entries; a null one (as getAccessControlEntries gives for a grantee without an
	 * entry) is skipped
	 */
	public void removeAccessControlEntryObject(AccessControlEntryObjectClientBean... entries) throws Exception {
		for (int i = 0; i < entries.length; i++) {
			if (entries[i] != null) {
				entries[i].delete();
			}
		}
	}

	/**
	 * adds the entry to this list; an entry of the list for the same grantee is replaced
	 */
	public void grantOrRevokeAccess(AccessControlEntryObjectClientBeanDefinition def) throws Exception {
		def.setAttribute(AccessControlEntryObjectClientBean.ACCESSCONTROLLIST_ATTRIBUTE, AttributeValue.newAttributeValueObject(this));
		AttributeValue grantee = def.getAttribute(AccessControlEntryObjectClientBean.GRANTEE_ATTRIBUTE);
		AccessControlEntryObjectClientBean[] entries = getAccessControlEntries();
		for (int i = 0; i < entries.length; i++) {
			if (grantee != null && entries[i].getAttribute(AccessControlEntryObjectClientBean.GRANTEE_ATTRIBUTE).getLong() == grantee.getLong()) {
				entries[i].delete();
			}
		}
		if (def.getAttribute(NAME_ATTRIBUTE) == null) {
			def.setName(getName() + "_" + (grantee == null ? "" : grantee.getString()));
		}
		sessionController.createGlobalObject(def);
	}

	/**
	 * the objects that have this list as their ACL, each given as a first associated relation
	 * (made in memory, not stored) with the list as left and the object as right object
	 */
	public FirstAssociatedRelationObjectClientBean[] getAllFirstAssociatedRelationObjects() throws Exception {
		List<GlobalObjectClientBean> objects = beans(ObjectStore.findByAttribute(GlobalObjectClientBean.CLASS_NAME, ACL_ATTRIBUTE, id));
		FirstAssociatedRelationObjectClientBean[] relations = new FirstAssociatedRelationObjectClientBean[objects.size()];
		for (int i = 0; i < relations.length; i++) {
			Hashtable<String, AttributeValue> values = new Hashtable<String, AttributeValue>();
			values.put(RelationObjectClientBean.LEFTOBJECT_ATTRIBUTE, new AttributeValue(id));
			values.put(RelationObjectClientBean.RIGHTOBJECT_ATTRIBUTE, new AttributeValue(objects.get(i).getId()));
			relations[i] = (FirstAssociatedRelationObjectClientBean) createClientBean(sessionController,
					RoiClass.get(FirstAssociatedRelationObjectClientBean.CLASS_NAME), null, values);
		}
		return relations;
	}
}

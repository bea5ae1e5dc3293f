package valdator.roi.ejb.common;

import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBean;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryGroupObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.RelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Access rights. An access control list holds entries that grant or refuse permission bundles
 * (named sets of access bits) to users and groups; an entry for a group counts for every member,
 * also through nested groups. A refusal wins over a grant. The owner of an object and the system
 * user have every right, and so has everybody on an object without an access control list, but
 * for a list itself: one without a list of its own follows its own entries. An entry is changed
 * with write access to its list. A relation follows its left object: it is read with either
 * object and deleted by whoever may take items out of the left object or delete either.
 * The list "Public" lets every user read and get the content besides what its entries say.
 */
public class AccessLevel {

	public static final long READ = 0x1;
	public static final long WRITE = 0x2;
	public static final long GETCONTENT = 0x4;
	public static final long DELETE = 0x10;
	public static final long ADDITEM = 0x4000;
	/** may take items out of the folder */
	public static final long REMOVEITEM = 0x8000;
	public static final long ALL = 0xFFFFFFFFL;

	/** the access control list that lets every user read and get the content */
	public static final String PUBLIC = "Public";

	/**
	 * the access bits of the permission bundle with this name, e.g. AG_PB_READ; 0 when there is
	 * none
	 */
	public static long getAccessLevel(String bundleName) throws Exception {
		List<Long> ids = ObjectStore.findByAttribute("PERMISSIONBUNDLEOBJECT", GlobalObjectClientBean.NAME_ATTRIBUTE, bundleName);
		return ids.isEmpty() ? 0 : permissions(ids.get(0));
	}

	private static long permissions(long bundleId) throws Exception {
		return attributes(bundleId).getOrDefault("PERMISSIONS", new AttributeValue(null)).getLong();
	}

	static Map<String, AttributeValue> attributes(long id) throws SQLException {
		RoiClass cls = ObjectStore.classOf(id);
		return (cls == null) ? new HashMap<String, AttributeValue>() : ObjectStore.loadAttributes(cls, id);
	}

	/**
	 * the rights of the user or group on the object
	 */
	public static long effectiveAccess(Long directoryObjectId, SuperObjectClientBean object) throws Exception {
		if (directoryObjectId == null || isSystemUser(directoryObjectId)) {
			return ALL;
		}
		if (object instanceof AccessControlEntryObjectClientBean) {
			long list = sideAccess(directoryObjectId, object, AccessControlEntryObjectClientBean.ACCESSCONTROLLIST_ATTRIBUTE);
			return ((list & WRITE) != 0) ? list | DELETE : list & ~DELETE;
		}
		if (object instanceof RelationObjectClientBean) {
			long left = sideAccess(directoryObjectId, object, RelationObjectClientBean.LEFTOBJECT_ATTRIBUTE);
			long right = sideAccess(directoryObjectId, object, RelationObjectClientBean.RIGHTOBJECT_ATTRIBUTE);
			long access = (left & ~DELETE) | (right & READ);
			return ((left & (REMOVEITEM | DELETE)) != 0 || (right & DELETE) != 0) ? access | DELETE : access;
		}
		if (object.getAttribute(GlobalObjectClientBean.OWNER_ATTRIBUTE).getLong() == directoryObjectId.longValue()) {
			return ALL;
		}
		AttributeValue acl = object.getAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE);
		if (acl.getAttributeValue() == null) {
			return (object instanceof AccessControlListObjectClientBean) ? resolveAcl(directoryObjectId, object.getId()) : ALL;
		}
		return resolveAcl(directoryObjectId, acl.getLong());
	}

	/**
	 * the rights on the object that the attribute refers to; all when it refers to none
	 */
	private static long sideAccess(Long directoryObjectId, SuperObjectClientBean object, String attribute) throws Exception {
		AttributeValue reference = object.getAttribute(attribute);
		RoiClass cls = (reference.getAttributeValue() == null) ? null : ObjectStore.classOf(reference.getLong());
		return (cls == null) ? ALL : effectiveAccess(directoryObjectId, SuperObjectClientBean.createClientBean(null, cls,
				Long.valueOf(reference.getLong()), ObjectStore.loadAttributes(cls, reference.getLong())));
	}

	/**
	 * whether the user is the system user: the owner of the root folder, which the installer
	 * gives the system user
	 */
	public static boolean isSystemUser(Long userId) throws Exception {
		return userId == null || RoiDatabase.queryIds("SELECT OWNER FROM GLOBALOBJECT WHERE ID = ? AND OWNER IS NOT NULL",
				SessionController.ROOT_FOLDER_ID).contains(userId);
	}

	/**
	 * the rights that the access control list gives the user or group
	 */
	public static long resolveAcl(long directoryObjectId, long aclId) throws Exception {
		Set<Long> grantees = groupsOf(directoryObjectId);
		grantees.add(directoryObjectId);
		long granted = ObjectStore.findByAttribute(AccessControlListObjectClientBean.CLASS_NAME, GlobalObjectClientBean.NAME_ATTRIBUTE, PUBLIC)
				.contains(Long.valueOf(aclId)) ? READ | GETCONTENT : 0;
		long refused = 0;
		for (Long entryId : ObjectStore.findByAttribute(AccessControlEntryObjectClientBean.CLASS_NAME,
				AccessControlEntryObjectClientBean.ACCESSCONTROLLIST_ATTRIBUTE, Long.valueOf(aclId))) {
			Map<String, AttributeValue> entry = attributes(entryId);
			AttributeValue grantee = entry.get(AccessControlEntryObjectClientBean.GRANTEE_ATTRIBUTE);
			if (grantee == null || !grantees.contains(grantee.getLong())) {
				continue;
			}
			long bits = 0;
			AttributeValue bundles = entry.get(AccessControlEntryObjectClientBean.PERMISSIONBUNDLES_ATTRIBUTE);
			for (Long bundle : (bundles == null) ? new Long[0] : (Long[]) bundles.getAttributeValue()) {
				bits |= permissions(bundle);
			}
			AttributeValue isGranted = entry.get(AccessControlEntryObjectClientBean.GRANTED_ATTRIBUTE);
			if (isGranted != null && isGranted.getBoolean()) {
				granted |= bits;
			} else {
				refused |= bits;
			}
		}
		return granted & ~refused;
	}

	/**
	 * the groups that hold the user or group, directly or through other groups
	 */
	public static Set<Long> groupsOf(long directoryObjectId) throws Exception {
		Map<Long, List<Long>> containers = new HashMap<Long, List<Long>>();
		for (Long groupId : ObjectStore.findByAttribute(DirectoryGroupObjectClientBean.CLASS_NAME, GlobalObjectClientBean.NAME_ATTRIBUTE, null)) {
			for (Long member : members(groupId)) {
				containers.computeIfAbsent(member, k -> new ArrayList<Long>()).add(groupId);
			}
		}
		Set<Long> groups = new HashSet<Long>();
		List<Long> todo = new ArrayList<Long>();
		todo.add(directoryObjectId);
		while (!todo.isEmpty()) {
			for (Long group : containers.getOrDefault(todo.remove(0), new ArrayList<Long>())) {
				if (groups.add(group)) {
					todo.add(group);
				}
			}
		}
		return groups;
	}

	/**
	 * the direct members of a group
	 */
	public static Long[] members(long groupId) throws Exception {
		AttributeValue members = attributes(groupId).get(DirectoryGroupObjectClientBean.MEMBERS_ATTRIBUTE);
		return (members == null) ? new Long[0] : (Long[]) members.getAttributeValue();
	}
}

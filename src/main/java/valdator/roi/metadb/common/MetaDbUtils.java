package valdator.roi.metadb.common;

import valdator.roi.ejb.client.beans.DirectoryObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.FolderRelationObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.MetaDbPropertyEntryObjectClientBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.AssociatedGroupOfDirectoryObject;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.RoiClass;
import valdator.roi.ejb.common.RoiDatabase;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.metadb.beans.MetaDbPropertyBean;
import valdator.roi.metadb.beans.MetaDbPropertyBundleBean;
import valdator.roi.metadb.beans.MetaDbPropertyEntryBean;
import valdator.roi.sessionfacade.beans.MetaDbPropertyBundleObjectSessionFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads the MetaDb settings tree with a session's rights: a key "A/B/C" is bundle A, bundle B and
 * entry C below the folder /valdator/ngos/MetaDb. A key may carry the prefix "NotCached:" of a
 * MetaDb lookup that bypasses its cache.
 */
public class MetaDbUtils {

	/** the folder that holds the tree */
	public static final String ROOT_PATH = "/valdator/ngos/MetaDb";

	private static final String NOT_CACHED = "NotCached:";

	private SessionController sessionController = null;

	private String lastFoundId = null;

	public MetaDbUtils(SessionController sessionController) {
		this.sessionController = sessionController;
	}

	/**
	 * the bundle or entry at the key; null when there is none (getLastFoundId then gives the id
	 * of the last object found on the way)
	 */
	public MetaDbPropertyBean findByPath(String key) throws Exception {
		if (key.startsWith(NOT_CACHED)) {
			key = key.substring(NOT_CACHED.length());
		}
		GlobalObjectClientBean current = sessionController.getRootFolder();
		lastFoundId = current.getId() + "";
		StringTokenizer st = new StringTokenizer(ROOT_PATH + "/" + key, "/");
		while (st.hasMoreTokens()) {
			current = (current instanceof FolderObjectClientBean) ? ((FolderObjectClientBean) current).getItem(st.nextToken()) : null;
			if (current == null) {
				return null;
			}
			lastFoundId = current.getId() + "";
		}
		return element(current);
	}

	public String getLastFoundId() {
		return lastFoundId;
	}

	/**
	 * the bundles and entries in the bundle; null when the bundle is null
	 */
	public MetaDbPropertyBean[] getItems(String key, MetaDbPropertyBundleBean bundle) throws Exception {
		if (bundle == null) {
			return null;
		}
		List<MetaDbPropertyBean> items = new ArrayList<MetaDbPropertyBean>();
		for (GlobalObjectClientBean item : bundle.getFolder().getItems()) {
			MetaDbPropertyBean element = element(item);
			if (element != null) {
				items.add(element);
			}
		}
		return items.toArray(new MetaDbPropertyBean[items.size()]);
	}

	private static MetaDbPropertyBean element(GlobalObjectClientBean object) {
		if (object instanceof FolderObjectClientBean) {
			return new MetaDbPropertyBundleBean((FolderObjectClientBean) object);
		}
		if (object instanceof MetaDbPropertyEntryObjectClientBean) {
			return new MetaDbPropertyEntryBean((MetaDbPropertyEntryObjectClientBean) object);
		}
		return null;
	}

	/**
	 * the entry's values for its data type: the array of a string array entry (64), else the one
	 * string; null when there is none
	 */
	public String[] replaceStringValue(MetaDbPropertyEntryBean entry, long dataType) throws Exception {
		if (dataType == MetaDbPropertyEntryBean.STRINGARRAY_TYPE) {
			return entry.getEntry().getAttribute(MetaDbPropertyEntryObjectClientBean.STRINGARRAYVALUE_ATTRIBUTE)
					.getStringArrayObject(sessionController);
		}
		String value = entry.getEntry().getStringValue();
		return (value == null) ? null : new String[] { value };
	}

	/**
	 * the groups that hold the login user, directly (depth 1) or through other groups
	 */
	public AssociatedGroupOfDirectoryObject[] getAllGroupsOfActualUser() throws Exception {
		Set<Long> groups = AccessLevel.groupsOf(sessionController.getLoginUserId().longValue());
		List<AssociatedGroupOfDirectoryObject> result = new ArrayList<AssociatedGroupOfDirectoryObject>();
		Set<Long> level = new HashSet<Long>(Arrays.asList(sessionController.getLoginUserId()));
		for (int depth = 1; !level.isEmpty(); depth++) {
			Set<Long> next = new HashSet<Long>();
			for (Long group : groups) {
				if (!Collections.disjoint(level, Arrays.asList(AccessLevel.members(group.longValue())))) {
					next.add(group);
					result.add(new AssociatedGroupOfDirectoryObject((DirectoryObjectClientBean) sessionController.getGlobalObjectById(group), depth));
				}
			}
			groups.removeAll(next);
			level = next;
		}
		return result.toArray(new AssociatedGroupOfDirectoryObject[result.size()]);
	}

	/**
	 * the drive locations set up for a machine: the values of the entries of the bundle
	 * MAIN_MODULE_MANAGEMENT/clientexecute/drivelocations/&lt;machine id&gt;; empty when there is none
	 */
	public Vector<String> getAllDriveLocations(String machineUniqueId) throws Exception {
		String key = "MAIN_MODULE_MANAGEMENT/clientexecute/drivelocations/" + machineUniqueId;
		Vector<String> locations = new Vector<String>();
		MetaDbPropertyBean bundle = findByPath(key);
		MetaDbPropertyBean[] items = (bundle instanceof MetaDbPropertyBundleBean) ? getItems(key, (MetaDbPropertyBundleBean) bundle) : null;
		for (int i = 0; items != null && i < items.length; i++) {
			if (items[i] instanceof MetaDbPropertyEntryBean) {
				String[] values = replaceStringValue((MetaDbPropertyEntryBean) items[i], ((MetaDbPropertyEntryBean) items[i]).getEntryDataType());
				locations.addAll(Arrays.asList(values == null ? new String[0] : values));
			}
		}
		return locations;
	}

	/**
	 * the ids of the MetaDb entries and bundles modified since the time, each followed by the ids
	 * of the bundles that hold it (their listings change with it)
	 */
	public static String[] getChangedIds(Date since) throws Exception {
		List<Object> params = new ArrayList<Object>(RoiClass.getExisting(MetaDbPropertyEntryObjectClientBean.CLASS_NAME).getSubClassIds());
		params.addAll(RoiClass.getExisting(MetaDbPropertyBundleObjectSessionFacade.CLASS_NAME).getSubClassIds());
		String classIds = ObjectStore.idList(params);
		params.add(since);
		Set<String> ids = new LinkedHashSet<String>();
		for (Long id : RoiDatabase.queryIds("SELECT g.ID FROM GLOBALOBJECT g JOIN INTERNALOBJECT i ON i.ID = g.ID WHERE i.CLASSID IN ("
				+ classIds + ") AND g.LASTMODIFYDATE >= ?", params.toArray())) {
			ids.add(id.toString());
			for (Long parent : ObjectStore.getRelatedIds(id.longValue(), "RIGHTOBJECT", FolderRelationObjectClientBean.CLASS_NAME)) {
				ids.add(parent.toString());
			}
		}
		return ids.toArray(new String[ids.size()]);
	}
}

package valdator.roi.ejb.common;

import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * An event assistance entry: a user is told that an object was created or changed. Entries go to
 * the users who may read the object, not to the one who made the change unless the object's
 * class wants it; a class can refuse entries altogether or per user, and a change with the system
 * option SENDNOEVENT or doNotEA makes none.
 */
public class EventAssistanceBean implements Serializable {

	public static final String CREATE_EVENT = "create";

	public static final String UPDATE_EVENT = "update";

	private Long id;

	private String eventType;

	private Date eventDate;

	private boolean read;

	private GlobalObjectClientBean globalObject;

	public Long getId() {
		return id;
	}

	public String getEventType() {
		return eventType;
	}

	public Date getEventDate() {
		return eventDate;
	}

	public boolean isRead() {
		return read;
	}

	public GlobalObjectClientBean getGlobalObject() {
		return globalObject;
	}

	/**
	 * writes the entries for a change of the object
	 */
	public static void record(SessionController sc, GlobalObjectClientBean object, String eventType, SuperObjectClientBeanDefinition def)
			throws Exception {
		if (def.getSystemOption("SENDNOEVENT") != null || def.getSystemOption("doNotEA") != null || object.noEventAssistance()) {
			return;
		}
		Set<Long> users = new LinkedHashSet<Long>();
		if (object.getAttribute(GlobalObjectClientBean.OWNER_ATTRIBUTE).getAttributeValue() != null) {
			users.add(object.getAttribute(GlobalObjectClientBean.OWNER_ATTRIBUTE).getLong());
		}
		AttributeValue acl = object.getAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE);
		if (acl.getAttributeValue() != null) {
			for (Long entryId : ObjectStore.findByAttribute(AccessControlEntryObjectClientBean.CLASS_NAME,
					AccessControlEntryObjectClientBean.ACCESSCONTROLLIST_ATTRIBUTE, acl.getAttributeValue())) {
				AttributeValue grantee = AccessLevel.attributes(entryId).get(AccessControlEntryObjectClientBean.GRANTEE_ATTRIBUTE);
				if (grantee != null) {
					addUsers(grantee.getLong(), users, new LinkedHashSet<Long>());
				}
			}
		}
		for (Long userId : users) {
			if ((userId.equals(sc.getLoginUserId()) && !object.eventAssistanceAlways())
					|| (AccessLevel.effectiveAccess(userId, object) & AccessLevel.READ) == 0 || !object.makeEventAssistance(userId)) {
				continue;
			}
			RoiDatabase.update("INSERT INTO EVENTASSISTANCE (ID, USERID, OBJECTID, EVENTTYPE, EVENTDATE, ISREAD) VALUES (?, ?, ?, ?, ?, 0)",
					RoiDatabase.nextId(), userId, object.getId(), eventType, new Date());
		}
	}

	private static void addUsers(long directoryObjectId, Set<Long> users, Set<Long> seen) throws Exception {
		RoiClass cls = ObjectStore.classOf(directoryObjectId);
		if (cls == null || !seen.add(directoryObjectId)) {
			return;
		}
		if (cls.isSubClassOf(DirectoryUserObjectClientBean.CLASS_NAME)) {
			users.add(directoryObjectId);
		}
		for (Long member : AccessLevel.members(directoryObjectId)) {
			addUsers(member, users, seen);
		}
	}

	/**
	 * the entries of the session's user, newest first
	 */
	static EventAssistanceBean[] entries(SessionController sc) throws Exception {
		List<EventAssistanceBean> result = new ArrayList<EventAssistanceBean>();
		for (Object[] row : RoiDatabase.query("SELECT ID, OBJECTID, EVENTTYPE, EVENTDATE, ISREAD FROM EVENTASSISTANCE WHERE USERID = ? "
				+ "ORDER BY ID DESC", sc.getLoginUserId())) {
			GlobalObjectClientBean object = sc.getReadableObject(((Number) row[1]).longValue());
			if (object != null) {
				EventAssistanceBean bean = new EventAssistanceBean();
				bean.id = ((Number) row[0]).longValue();
				bean.globalObject = object;
				bean.eventType = (String) row[2];
				bean.eventDate = RoiDatabase.toDate(row[3]);
				bean.read = ((Number) row[4]).intValue() != 0;
				result.add(bean);
			}
		}
		return result.toArray(new EventAssistanceBean[result.size()]);
	}
}

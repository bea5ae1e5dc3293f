package valdator.roi.ejb.beans;

import valdator.roi.ejb.callback.CustomGlobalObjectCallBack;
import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBean;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.FormatObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.RelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ContentInterface;
import valdator.roi.ejb.common.EventAssistanceBean;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.FullTextIndex;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.RoiClass;
import valdator.roi.ejb.common.RoiDatabase;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.exception.RoiException;

import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The stateless session bean of GlobalObjects; the beans of the other classes inherit all it
 * does. Each operation runs in one transaction (or in the caller's), checks the user's rights
 * (the system user has all), calls the hooks of the callback that CLASSOBJECT names for the
 * object's class, and keeps the full-text index and the event assistance entries up to date
 * (unless the definition's system options doNotIndex, SENDNOEVENT or doNotEA say otherwise).
 */
public class GlobalObjectEJB implements SessionBean {

	/** set on the definition of a copy; it holds the object copied */
	public static final String COPY_OPTION = "CopySuperObjectClientBean";

	/** attributes that a copy does not take over */
	private static final List<String> NOT_COPIED = Arrays.asList(GlobalObjectEntity.CLASS_ID, GlobalObjectClientBean.OWNER_ATTRIBUTE,
			GlobalObjectClientBean.CREATOR_ATTRIBUTE, GlobalObjectClientBean.CREATEDATE_ATTRIBUTE,
			GlobalObjectClientBean.LASTMODIFIER_ATTRIBUTE, GlobalObjectClientBean.LASTMODIFYDATE_ATTRIBUTE,
			GlobalObjectClientBean.DELETOR_ATTRIBUTE, GlobalObjectClientBean.LOCKSTATE_ATTRIBUTE, GlobalObjectClientBean.LOCKOWNER_ATTRIBUTE);

	protected SessionContext sessionContext = null;

	public void ejbCreate() {
	}

	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public Long createObject(final SessionController sc, final SuperObjectClientBeanDefinition def) throws RoiException {
		return transact(() -> create(sc, def));
	}

	public void updateObject(final SessionController sc, final Long id, final SuperObjectClientBeanDefinition def)
			throws RoiException {
		transact(() -> update(sc, id, def));
	}

	public void deleteObject(final SessionController sc, final Long id, final SuperObjectClientBeanDefinition def)
			throws RoiException {
		transact(() -> delete(sc, id, def));
	}

	public void addItem(final SessionController sc, final Long folderId, final Long itemId,
			final SuperObjectClientBeanDefinition relationDef) throws RoiException {
		transact(() -> addItem(sc, existing(sc, folderId), existing(sc, itemId), relationDef));
	}

	public void recycleObject(final SessionController sc, final Long id, final GlobalObjectClientBeanDefinition def,
			final boolean toBin) throws RoiException {
		transact(() -> recycle(sc, id, def, toBin));
	}

	public void leaveAcl(final SessionController sc, final Long id, final Long aclId, final SuperObjectClientBeanDefinition def)
			throws RoiException {
		transact(() -> giveAcl(sc, id, aclId, def));
	}

	public Long copyObject(final SessionController sc, final Long id, final GlobalObjectClientBeanDefinition def) throws RoiException {
		return transact(() -> copy(sc, id, def));
	}

	public void setContent(final SessionController sc, final Long id, final byte[] content) throws RoiException {
		transact(() -> {
			require(sc, existing(sc, id), AccessLevel.WRITE);
			RoiDatabase.update("REPLACE INTO FILECONTENT (ID, CONTENT) VALUES (?, ?)", id, content);
			Hashtable<String, AttributeValue> values = new Hashtable<String, AttributeValue>();
			values.put(FileObjectClientBean.CONTENTSIZE_ATTRIBUTE, new AttributeValue(Long.valueOf(content.length)));
			stampModification(sc, values);
			ObjectStore.update(ObjectStore.classOf(id), id, values);
			return null;
		});
	}

	/**
	 * runs the work in a transaction: its own, committed at the end, or the caller's; any failure
	 * rolls back what the work did (the caller's transaction stays open) and is thrown as a
	 * RoiException
	 */
	protected <T> T transact(Callable<T> work) throws RoiException {
		try {
			RoiDatabase.begin();
			T result = work.call();
			RoiDatabase.commit();
			return result;
		} catch (Exception e) {
			try {
				RoiDatabase.rollback();
			} catch (Exception rollbackError) {
				rollbackError.printStackTrace(System.err);
			}
			ExceptionUtils.handleException(e);
			return null;
		}
	}

	protected CustomGlobalObjectCallBack callBack(GlobalObjectClientBean bean) throws Exception {
		return callBack(RoiClass.get(bean.getAttribute(GlobalObjectEntity.CLASS_ID).getLong()));
	}

	protected CustomGlobalObjectCallBack callBack(RoiClass cls) throws Exception {
		CustomGlobalObjectCallBack callBack = (CustomGlobalObjectCallBack) cls.newInstance(true);
		return (callBack != null) ? callBack : new CustomGlobalObjectCallBack();
	}

	/**
	 * refuses the operation unless the session's user has all the access bits on the object
	 */
	protected void require(SessionController sc, GlobalObjectClientBean bean, long access) throws Exception {
		if (!sc.isSystemUser() && (AccessLevel.effectiveAccess(sc.getLoginUserId(), bean) & access) != access) {
			ExceptionUtils.handleException("no access " + access + " on object " + bean.getId(), ExceptionUtils.NOT_ALLOWED,
					ExceptionUtils.NOT_ALLOWED_CODE);
		}
	}

	/**
	 * the last modifier and date of a change by the session's user
	 */
	protected void stampModification(SessionController sc, Hashtable<String, AttributeValue> values) {
		if (sc.getLoginUserId() != null && !values.containsKey(GlobalObjectClientBean.LASTMODIFIER_ATTRIBUTE)) {
			values.put(GlobalObjectClientBean.LASTMODIFIER_ATTRIBUTE, new AttributeValue(sc.getLoginUserId()));
		}
		if (!values.containsKey(GlobalObjectClientBean.LASTMODIFYDATE_ATTRIBUTE)) {
			values.put(GlobalObjectClientBean.LASTMODIFYDATE_ATTRIBUTE, new AttributeValue(new Date()));
		}
	}

	/**
	 * indexes the object and writes its event assistance entries, as the definition allows
	 */
	protected void afterChange(SessionController sc, GlobalObjectClientBean bean, SuperObjectClientBeanDefinition def, String event)
			throws Exception {
		RoiClass cls = RoiClass.get(bean.getAttribute(GlobalObjectEntity.CLASS_ID).getLong());
		if (bean.getAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE).getAttributeValue() == null
				|| !cls.isSubClassOf(GlobalObjectClientBean.CLASS_NAME)) {
			return;
		}
		if (def.getSystemOption("doNotIndex") == null) {
			FullTextIndex.index(bean, cls);
		}
		EventAssistanceBean.record(sc, bean, event, def);
	}

	protected Long create(SessionController sc, SuperObjectClientBeanDefinition def) throws Exception {
		RoiClass cls = RoiClass.get(def.getAttribute(GlobalObjectEntity.CLASS_ID).getLong());
		FolderObjectClientBean folder = (FolderObjectClientBean) def.getSystemOption(GlobalObjectClientBeanDefinition.ADD_TO_FOLDER_OPTION);
		if (folder != null) {
			require(sc, folder, AccessLevel.ADDITEM);
		}
		if (def.getId() == null) {
			def.setId(Long.valueOf(RoiDatabase.nextId()));
		}
		Long id = def.getId();
		CustomGlobalObjectCallBack callBack = callBack(cls);
		callBack.executeBeforeCreate(sc, def);

		Hashtable<String, AttributeValue> values = new Hashtable<String, AttributeValue>(def.getAttributes());
		if (sc.getLoginUserId() != null) {
			values.putIfAbsent(GlobalObjectClientBean.OWNER_ATTRIBUTE, new AttributeValue(sc.getLoginUserId()));
			values.putIfAbsent(GlobalObjectClientBean.CREATOR_ATTRIBUTE, new AttributeValue(sc.getLoginUserId()));
		}
		values.putIfAbsent(GlobalObjectClientBean.CREATEDATE_ATTRIBUTE, new AttributeValue(new Date()));
		stampModification(sc, values);
		if (!values.containsKey(GlobalObjectClientBean.ACL_ATTRIBUTE) && folder != null
				&& folder.getAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE).getAttributeValue() != null) {
			values.put(GlobalObjectClientBean.ACL_ATTRIBUTE, folder.getAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE));
		}
		giveFormat(cls, values);
		Object scopeAcls = def.getSystemOption("setScopeAcls");
		if (scopeAcls != null) {
			values.put(GlobalObjectClientBean.SCOPEACLS_ATTRIBUTE, new AttributeValue(scopeAcls));
		}
		if (cls.isSubClassOf(AccessControlEntryObjectClientBean.CLASS_NAME)) {
			require(sc, (GlobalObjectClientBean) SuperObjectClientBean.createClientBean(sc, cls, id, values), AccessLevel.WRITE);
		}
		ObjectStore.insert(cls, id.longValue(), values);

		if (folder != null) {
			addItem(sc, folder, sc.getObjectUnchecked(new AttributeValue(id)), folder.getFolderRelationObjectCreateDefinition(sc));
		}
		GlobalObjectClientBean bean = sc.getObjectUnchecked(new AttributeValue(id));
		callBack.executeAfterCreate(sc, def, bean);
		afterChange(sc, bean, def, EventAssistanceBean.CREATE_EVENT);
		return id;
	}

	/** a file whose values name no format gets the format of its name's extension */
	private static void giveFormat(RoiClass cls, Hashtable<String, AttributeValue> values) throws Exception {
		if (cls.isSubClassOf(FileObjectClientBean.CLASS_NAME) && !values.containsKey(FileObjectClientBean.FORMAT_ATTRIBUTE)) {
			AttributeValue name = values.get(GlobalObjectClientBean.NAME_ATTRIBUTE);
			Long format = FormatObjectClientBean.idForName(name == null ? null : name.getString());
			if (format != null) {
				values.put(FileObjectClientBean.FORMAT_ATTRIBUTE, new AttributeValue(format));
			}
		}
	}

	protected Object update(SessionController sc, Long id, SuperObjectClientBeanDefinition def) throws Exception {
		GlobalObjectClientBean bean = existing(sc, id);
		require(sc, bean, AccessLevel.WRITE);
		RoiClass cls = RoiClass.get(bean.getAttribute(GlobalObjectEntity.CLASS_ID).getLong());
		CustomGlobalObjectCallBack callBack = callBack(cls);
		callBack.executeBeforeUpdate(sc, def, bean);
		Hashtable<String, AttributeValue> values = new Hashtable<String, AttributeValue>(def.getAttributes());
		values.remove(GlobalObjectEntity.CLASS_ID);
		stampModification(sc, values);
		if (values.containsKey(GlobalObjectClientBean.NAME_ATTRIBUTE)) {
			giveFormat(cls, values);
		}
		ObjectStore.update(cls, id.longValue(), values);
		bean.reload();
		callBack.executeAfterUpdate(sc, def, bean);
		afterChange(sc, bean, def, EventAssistanceBean.UPDATE_EVENT);
		return null;
	}

	/**
	 * deletes the object and what its relations take with it; with the system option
	 * SetExpirationDateInsteadOfDelete it goes to the recycle bin instead
	 */
	protected Object delete(SessionController sc, Long id, SuperObjectClientBeanDefinition def) throws Exception {
		if (def != null && def.getSystemOption("SetExpirationDateInsteadOfDelete") != null) {
			return recycle(sc, id, (GlobalObjectClientBeanDefinition) def, true);
		}
		GlobalObjectClientBean bean = existing(sc, id);
		require(sc, bean, AccessLevel.DELETE);
		RoiClass cls = RoiClass.get(bean.getAttribute(GlobalObjectEntity.CLASS_ID).getLong());
		callBack(cls).executeBeforeDelete(sc, def, bean);
		if (bean instanceof DirectoryUserObjectClientBean && def != null) {
			leaveEstate(sc, bean, def);
		}
		for (RelationObjectClientBean relation : bean.getRightwardRelations(RelationObjectClientBean.CLASS_NAME)) {
			// the cascade of an item deleted before may have taken the relation already
			if (ObjectStore.classOf(relation.getId().longValue()) != null) {
				relation.deleteRightObject(def);
			}
		}
		for (RelationObjectClientBean relation : bean.getLeftwardRelations(RelationObjectClientBean.CLASS_NAME)) {
			relation.delete();
		}
		ObjectStore.delete(cls, id.longValue());
		RoiDatabase.update("DELETE FROM EVENTASSISTANCE WHERE OBJECTID = ?", id);
		FullTextIndex.remove(id.longValue());
		return null;
	}

	/**
	 * before a user is deleted: with the system option deleteUserHome her folder /Home/&lt;name&gt;
	 * goes with its content; what she still owns passes to the user of the option childUser
	 */
	private static void leaveEstate(SessionController sc, GlobalObjectClientBean user, SuperObjectClientBeanDefinition def) throws Exception {
		if (def.getSystemOption("deleteUserHome") != null) {
			GlobalObjectClientBean home = SessionController.systemSession(sc.getLoginUserId()).findGlobalObjectByPath("/Home/" + user.getName());
			if (home != null) {
				home.delete();
			}
		}
		GlobalObjectClientBean heir = (GlobalObjectClientBean) def.getSystemOption("childUser");
		if (heir != null) {
			RoiDatabase.update("UPDATE GLOBALOBJECT SET OWNER = ? WHERE OWNER = ?", heir.getId(), user.getId());
		}
	}

	/**
	 * runs the item's before-add hook, then creates the relation from the folder to the item
	 */
	protected Object addItem(SessionController sc, GlobalObjectClientBean folder, GlobalObjectClientBean item,
			SuperObjectClientBeanDefinition relationDef) throws Exception {
		require(sc, folder, AccessLevel.ADDITEM);
		relationDef.setId(null);
		relationDef.setAttribute(RelationObjectClientBean.LEFTOBJECT_ATTRIBUTE, AttributeValue.newAttributeValueObject(folder));
		relationDef.setAttribute(RelationObjectClientBean.RIGHTOBJECT_ATTRIBUTE, AttributeValue.newAttributeValueObject(item));
		callBack(item).executeBeforeAddItem(sc, relationDef, folder, item);
		sc.getRemote(relationDef.getAttribute(GlobalObjectEntity.CLASS_ID).getLong()).createObject(sc, relationDef);
		return null;
	}

	protected Object recycle(SessionController sc, Long id, GlobalObjectClientBeanDefinition def, boolean toBin) throws Exception {
		GlobalObjectClientBean bean = existing(sc, id);
		require(sc, bean, AccessLevel.DELETE);
		Hashtable<String, AttributeValue> values = new Hashtable<String, AttributeValue>();
		if (toBin) {
			callBack(bean).executeBeforeDeleteToRecycling(sc, def, bean);
			values.put(GlobalObjectClientBean.DELETOR_ATTRIBUTE, new AttributeValue(sc.getLoginUserId() == null ? Long.valueOf(-1) : sc.getLoginUserId()));
		} else {
			callBack(bean).executeBeforeUndelete(sc, def, bean);
			values.put(GlobalObjectClientBean.DELETOR_ATTRIBUTE, new AttributeValue(null));
		}
		ObjectStore.update(ObjectStore.classOf(id), id.longValue(), values);
		for (RelationObjectClientBean relation : bean.getRightwardRelations(RelationObjectClientBean.CLASS_NAME)) {
			if (toBin) {
				relation.deleteToRecycle(def);
			} else {
				relation.undelete(def);
			}
		}
		return null;
	}

	/**
	 * gives the object the ACL and passes it on to the right objects of its relations: with the
	 * system option leaveAclToAllObjects to all, else to those that had the object's former ACL
	 */
	protected Object giveAcl(SessionController sc, Long id, Long aclId, SuperObjectClientBeanDefinition def) throws Exception {
		GlobalObjectClientBean bean = existing(sc, id);
		require(sc, bean, AccessLevel.WRITE);
		Object formerAcl = bean.getAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE).getAttributeValue();
		boolean toAll = def != null && def.getSystemOption("leaveAclToAllObjects") != null;
		AccessControlListObjectClientBean acl = (AccessControlListObjectClientBean) sc.getObjectUnchecked(new AttributeValue(aclId));
		callBack(bean).executeBeforeLeaveAcl(sc, bean, def, acl);
		Hashtable<String, AttributeValue> values = new Hashtable<String, AttributeValue>();
		values.put(GlobalObjectClientBean.ACL_ATTRIBUTE, new AttributeValue(aclId));
		ObjectStore.update(ObjectStore.classOf(id), id.longValue(), values);
		for (RelationObjectClientBean relation : bean.getRightwardRelations(RelationObjectClientBean.CLASS_NAME)) {
			GlobalObjectClientBean right = relation.getRightObject();
			if (toAll || right == null || Objects.equals(formerAcl, right.getAttribute(GlobalObjectClientBean.ACL_ATTRIBUTE).getAttributeValue())) {
				relation.leaveAcl(acl, def);
			}
		}
		return null;
	}

	protected Long copy(SessionController sc, Long id, GlobalObjectClientBeanDefinition def) throws Exception {
		GlobalObjectClientBean source = existing(sc, id);
		if (source instanceof ContentInterface) {
			require(sc, source, AccessLevel.GETCONTENT);
		}
		SuperObjectClientBeanDefinition copyDef = source.getNewDefinition(sc);
		for (String name : source.getDefinition(sc).getAttributes().keySet()) {
			if (!NOT_COPIED.contains(name)) {
				copyDef.setAttribute(name, source.getAttribute(name));
			}
		}
		if (def != null) {
			for (String name : def.getAttributes().keySet()) {
				if (!name.equals(GlobalObjectEntity.CLASS_ID)) {
					copyDef.setAttribute(name, def.getAttribute(name));
				}
			}
			for (String option : def.getSystemOptionNames()) {
				copyDef.setSystemOption(option, def.getSystemOption(option));
			}
		}
		copyDef.setSystemOption(COPY_OPTION, source);
		Long copyId = create(sc, copyDef);
		RoiDatabase.update("INSERT INTO FILECONTENT (ID, CONTENT) SELECT ?, CONTENT FROM FILECONTENT WHERE ID = ?", copyId, id);
		GlobalObjectClientBean copy = sc.getObjectUnchecked(new AttributeValue(copyId));
		for (RelationObjectClientBean relation : source.getRightwardRelations(RelationObjectClientBean.CLASS_NAME)) {
			relation.copyRightObject(copyDef, copy);
		}
		return copyId;
	}

	/**
	 * the object, which the session's user must be allowed to read
	 */
	protected GlobalObjectClientBean existing(SessionController sc, Long id) throws Exception {
		GlobalObjectClientBean bean = sc.getGlobalObjectById(id);
		if (bean == null) {
			ExceptionUtils.handleException("object " + id + " not found", ExceptionUtils.OBJECT_NOT_FOUND,
					ExceptionUtils.OBJECT_NOT_FOUND_CODE);
		}
		return bean;
	}
}

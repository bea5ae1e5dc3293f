package valdator.roi.ejb.beans;

import valdator.roi.ejb.callback.CustomGlobalObjectCallBack;
import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.RelationObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.RoiClass;
import valdator.roi.ejb.common.RoiDatabase;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.exception.RoiException;

import java.util.Date;
import java.util.Hashtable;
import java.util.concurrent.Callable;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The stateless session bean of GlobalObjects; the beans of the other classes inherit all it
 * does. Each operation runs in one transaction (or in the caller's) and calls the hooks of the
 * callback that CLASSOBJECT names for the object's class.
 */
public class GlobalObjectEJB implements SessionBean {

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
		transact(() -> addItem(sc, sc.getGlobalObjectById(folderId), sc.getGlobalObjectById(itemId), relationDef));
	}

	public void setContent(final SessionController sc, final Long id, final byte[] content) throws RoiException {
		transact(() -> {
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
	 * rolls back and is thrown as a RoiException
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

	protected CustomGlobalObjectCallBack callBack(RoiClass cls) throws Exception {
		CustomGlobalObjectCallBack callBack = (CustomGlobalObjectCallBack) cls.newInstance(true);
		return (callBack != null) ? callBack : new CustomGlobalObjectCallBack();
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

	protected Long create(SessionController sc, SuperObjectClientBeanDefinition def) throws Exception {
		RoiClass cls = RoiClass.get(def.getAttribute(GlobalObjectEntity.CLASS_ID).getLong());
		if (def.getId() == null) {
			def.setId(Long.valueOf(RoiDatabase.nextId()));
		}
		Long id = def.getId();
		CustomGlobalObjectCallBack callBack = callBack(cls);
		callBack.executeBeforeCreate(sc, def);

		Hashtable<String, AttributeValue> values = new Hashtable<String, AttributeValue>(def.getAttributes());
		FolderObjectClientBean folder = (FolderObjectClientBean) def.getSystemOption(GlobalObjectClientBeanDefinition.ADD_TO_FOLDER_OPTION);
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
		ObjectStore.insert(cls, id.longValue(), values);

		if (folder != null) {
			addItem(sc, folder, sc.getGlobalObjectById(id), folder.getFolderRelationObjectCreateDefinition(sc));
		}
		callBack.executeAfterCreate(sc, def, sc.getGlobalObjectById(id));
		return id;
	}

	protected Object update(SessionController sc, Long id, SuperObjectClientBeanDefinition def) throws Exception {
		GlobalObjectClientBean bean = existing(sc, id);
		RoiClass cls = RoiClass.get(bean.getAttribute(GlobalObjectEntity.CLASS_ID).getLong());
		CustomGlobalObjectCallBack callBack = callBack(cls);
		callBack.executeBeforeUpdate(sc, def, bean);
		Hashtable<String, AttributeValue> values = new Hashtable<String, AttributeValue>(def.getAttributes());
		values.remove(GlobalObjectEntity.CLASS_ID);
		stampModification(sc, values);
		ObjectStore.update(cls, id.longValue(), values);
		bean.reload();
		callBack.executeAfterUpdate(sc, def, bean);
		return null;
	}

	protected Object delete(SessionController sc, Long id, SuperObjectClientBeanDefinition def) throws Exception {
		GlobalObjectClientBean bean = existing(sc, id);
		RoiClass cls = RoiClass.get(bean.getAttribute(GlobalObjectEntity.CLASS_ID).getLong());
		callBack(cls).executeBeforeDelete(sc, def, bean);
		for (RelationObjectClientBean relation : bean.getRightwardRelations(RelationObjectClientBean.CLASS_NAME)) {
			relation.deleteRightObject(def);
		}
		for (RelationObjectClientBean relation : bean.getLeftwardRelations(RelationObjectClientBean.CLASS_NAME)) {
			relation.delete();
		}
		ObjectStore.delete(cls, id.longValue());
		return null;
	}

	/**
	 * runs the item's before-add hook, then creates the relation from the folder to the item
	 */
	protected Object addItem(SessionController sc, GlobalObjectClientBean folder, GlobalObjectClientBean item,
			SuperObjectClientBeanDefinition relationDef) throws Exception {
		relationDef.setAttribute(RelationObjectClientBean.LEFTOBJECT_ATTRIBUTE, AttributeValue.newAttributeValueObject(folder));
		relationDef.setAttribute(RelationObjectClientBean.RIGHTOBJECT_ATTRIBUTE, AttributeValue.newAttributeValueObject(item));
		callBack(RoiClass.get(item.getAttribute(GlobalObjectEntity.CLASS_ID).getLong())).executeBeforeAddItem(sc, relationDef, folder, item);
		sc.getRemote(relationDef.getAttribute(GlobalObjectEntity.CLASS_ID).getLong()).createObject(sc, relationDef);
		return null;
	}

	protected GlobalObjectClientBean existing(SessionController sc, Long id) throws Exception {
		GlobalObjectClientBean bean = sc.getGlobalObjectById(id);
		if (bean == null) {
			ExceptionUtils.handleException("object " + id + " not found", ExceptionUtils.OBJECT_NOT_FOUND,
					ExceptionUtils.OBJECT_NOT_FOUND_CODE);
		}
		return bean;
	}
}

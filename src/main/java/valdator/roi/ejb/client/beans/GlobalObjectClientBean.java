package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.RoiClass;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * An object of the repository with a name, an owner, an access control list and a place in one
 * or more folders.
 */
public class GlobalObjectClientBean extends SuperObjectClientBean {

	public static String CLASS_NAME = "GLOBALOBJECT";

	public static final String NAME_ATTRIBUTE = "NAME";
	public static final String DESCRIPTION_ATTRIBUTE = "DESCRIPTION";
	public static final String OWNER_ATTRIBUTE = "OWNER";
	public static final String CREATOR_ATTRIBUTE = "CREATOR";
	public static final String CREATEDATE_ATTRIBUTE = "CREATEDATE";
	public static final String LASTMODIFIER_ATTRIBUTE = "LASTMODIFIER";
	public static final String LASTMODIFYDATE_ATTRIBUTE = "LASTMODIFYDATE";
	/** another name of the last modification date */
	public static final String UPDATEDATE_ATTRIBUTE = LASTMODIFYDATE_ATTRIBUTE;
	public static final String ACL_ATTRIBUTE = "ACL";
	public static final String MAINOBJECT_ATTRIBUTE = "MAINOBJECT";
	public static final String DELETOR_ATTRIBUTE = "DELETOR";
	public static final String ISFOLDER_ATTRIBUTE = "ISFOLDER";
	public static final String EXPIRATIONDATE_ATTRIBUTE = "EXPIRATIONDATE";
	public static final String FLAGS_ATTRIBUTE = "FLAGS";
	public static final String SYSTEMFLAGS_ATTRIBUTE = "SYSTEMFLAGS";
	public static final String LOCKSTATE_ATTRIBUTE = "LOCKSTATE";
	public static final String LOCKOWNER_ATTRIBUTE = "LOCKOWNER";
	public static final String SCOPEACLS_ATTRIBUTE = "SCOPEACLS";

	/** system flags: the object may not be deleted, or only by an administrator */
	public static final long SYSTEMFLAG_NOTDELETE = 1;
	public static final long SYSTEMFLAG_ADMINDELETEONLY = 2;
	/** system flags: the object may not be taken out of a folder, or only by an administrator */
	public static final long SYSTEMFLAG_NOTREMOVEITEM = 4;
	public static final long SYSTEMFLAG_ADMINREMOVEITEMONLY = 8;

	/** the id of the last modifier, read once; -1 until read */
	protected long lastModifierId = -1;

	/** for getXml: only the attributes of GLOBALOBJECT */
	protected boolean globalObjectOnly = false;

	public GlobalObjectClientBean() {
	}

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		return new GlobalObjectClientBeanDefinition(sessionController, className);
	}

	/**
	 * a definition of this object's class that holds the object's current values
	 */
	public SuperObjectClientBeanDefinition getDefinition(SessionController sessionController) throws Exception {
		SuperObjectClientBeanDefinition def = getNewDefinition(sessionController);
		for (Enumeration<String> e = attributes.keys(); e.hasMoreElements();) {
			String name = e.nextElement();
			def.setAttribute(name, attributes.get(name));
		}
		return def;
	}

	public SessionController getSessionController() {
		return sessionController;
	}

	public String getClassName() {
		return className;
	}

	public String getName() throws Exception {
		return getAttribute(NAME_ATTRIBUTE).getString();
	}

	public void setName(String name) throws Exception {
		setAttribute(NAME_ATTRIBUTE, AttributeValue.newAttributeValueObject(name));
	}

	/**
	 * the name shown to users; the object's name unless a class shows something else
	 */
	public String getDisplayName() throws Exception {
		return getName();
	}

	/**
	 * the object shown for this one; the object itself unless a class shows another
	 */
	public GlobalObjectClientBean getDisplayableObject() throws Exception {
		return this;
	}

	public String getDescription() throws Exception {
		return getAttribute(DESCRIPTION_ATTRIBUTE).getString();
	}

	public void setDescription(String description) throws Exception {
		setAttribute(DESCRIPTION_ATTRIBUTE, AttributeValue.newAttributeValueObject(description));
	}

	public AccessControlListObjectClientBean getAcl() throws Exception {
		return (AccessControlListObjectClientBean) sessionController.getObjectUnchecked(getAttribute(ACL_ATTRIBUTE));
	}

	public void setAcl(AccessControlListObjectClientBean acl) throws Exception {
		setAttribute(ACL_ATTRIBUTE, AttributeValue.newAttributeValueObject(acl));
	}

	public DirectoryUserObjectClientBean getOwner() throws Exception {
		return (DirectoryUserObjectClientBean) sessionController.getObjectUnchecked(getAttribute(OWNER_ATTRIBUTE));
	}

	public DirectoryUserObjectClientBean getCreator() throws Exception {
		return (DirectoryUserObjectClientBean) sessionController.getObjectUnchecked(getAttribute(CREATOR_ATTRIBUTE));
	}

	public Date getCreateDate() throws Exception {
		return getAttribute(CREATEDATE_ATTRIBUTE).getDate();
	}

	public DirectoryUserObjectClientBean getLastModifier() throws Exception {
		return (DirectoryUserObjectClientBean) sessionController.getObjectUnchecked(getAttribute(LASTMODIFIER_ATTRIBUTE));
	}

	public void setLastModifier(DirectoryUserObjectClientBean user) throws Exception {
		setAttribute(LASTMODIFIER_ATTRIBUTE, AttributeValue.newAttributeValueObject(user));
	}

	public Date getLastModifyDate() throws Exception {
		return getAttribute(LASTMODIFYDATE_ATTRIBUTE).getDate();
	}

	public Date getUpdateDate() throws Exception {
		return getLastModifyDate();
	}

	public Date getExpirationDate() throws Exception {
		return getAttribute(EXPIRATIONDATE_ATTRIBUTE).getDate();
	}

	public void setExpirationDate(Date date) throws Exception {
		setAttribute(EXPIRATIONDATE_ATTRIBUTE, AttributeValue.newAttributeValueObject(date));
	}

	public int getFlags() throws Exception {
		Integer flags = getAttribute(FLAGS_ATTRIBUTE).getInteger();
		return (flags == null) ? 0 : flags.intValue();
	}

	public long getSystemFlags() throws Exception {
		return getAttribute(SYSTEMFLAGS_ATTRIBUTE).getLong();
	}

	public GlobalObjectClientBean getMainObject() throws Exception {
		return getAttribute(MAINOBJECT_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
	}

	public void setMainObject(GlobalObjectClientBean mainObject) throws Exception {
		setAttribute(MAINOBJECT_ATTRIBUTE, AttributeValue.newAttributeValueObject(mainObject));
	}

	/**
	 * the area of the nearest folder above the object that has one; null when none has
	 */
	public String getAreaName() throws Exception {
		java.util.Set<Long> seen = new java.util.HashSet<Long>();
		List<GlobalObjectClientBean> level = new ArrayList<GlobalObjectClientBean>();
		level.add(this);
		while (!level.isEmpty()) {
			List<GlobalObjectClientBean> next = new ArrayList<GlobalObjectClientBean>();
			for (GlobalObjectClientBean object : level) {
				String area = object.getAttribute(FolderObjectClientBean.AREANAME_ATTRIBUTE).getString();
				if (area != null && area.length() > 0) {
					return area;
				}
				if (seen.add(object.getId())) {
					next.addAll(java.util.Arrays.asList(object.getParents()));
				}
			}
			level = next;
		}
		return null;
	}

	/**
	 * whether the login user has every one of the access bits on this object
	 */
	public boolean checkEffectiveAccess(long access) throws Exception {
		return sessionController.isSystemUser() || (AccessLevel.effectiveAccess(sessionController.getLoginUserId(), this) & access) == access;
	}

	/**
	 * refuses with a RoiException unless the login user has every one of the access bits on this
	 * object
	 */
	protected void requireAccess(long access) throws Exception {
		if (!checkEffectiveAccess(access)) {
			ExceptionUtils.handleException("no access " + access + " on object " + id, ExceptionUtils.NOT_ALLOWED,
					ExceptionUtils.NOT_ALLOWED_CODE);
		}
	}

	/**
	 * whether the user or group has every one of the access bits on this object
	 */
	public boolean checkEffectiveAccess(DirectoryObjectClientBean user, long access) throws Exception {
		return (AccessLevel.effectiveAccess(user.getId(), this) & access) == access;
	}

	public void delete() throws Exception {
		delete(getNewDefinition(sessionController));
	}

	/**
	 * deletes the object through its session bean, with the class's delete callbacks; the
	 * relations where it is the left object decide what happens to their right objects
	 */
	public void delete(SuperObjectClientBeanDefinition def) throws Exception {
		sessionController.getRemote(classId).deleteObject(sessionController, id, def);
	}

	/**
	 * moves the object to the recycle bin: it keeps its place but is marked with the deleting
	 * user and is no longer among its folders' items; its relations pass it on
	 */
	public void deleteToRecycling(GlobalObjectClientBeanDefinition def) throws Exception {
		sessionController.getRemote(classId).recycleObject(sessionController, id, def, true);
		reload();
	}

	/**
	 * takes the object out of the recycle bin again
	 */
	public void undelete(GlobalObjectClientBeanDefinition def) throws Exception {
		sessionController.getRemote(classId).recycleObject(sessionController, id, def, false);
		reload();
	}

	/**
	 * gives the object the ACL and passes it on through the relations where it is the left object
	 */
	public void leaveAcl(AccessControlListObjectClientBean acl, SuperObjectClientBeanDefinition def) throws Exception {
		sessionController.getRemote(classId).leaveAcl(sessionController, id, acl.getId(), def);
		reload();
	}

	/**
	 * a new object of this class with this object's values, those of the definition overriding
	 * them, filed where the definition's addToFolder option says; the relations where this object
	 * is the left one pass their right objects on to the copy
	 */
	public SuperObjectClientBean copy(GlobalObjectClientBeanDefinition def) throws Exception {
		Long copyId = sessionController.getRemote(classId).copyObject(sessionController, id, def);
		return sessionController.getGlobalObjectById(copyId);
	}

	/**
	 * locks the object for the login user with the given state (a number)
	 */
	public void lock(Object lockState) throws Exception {
		SuperObjectClientBeanDefinition def = getNewDefinition(sessionController);
		def.setAttribute(LOCKSTATE_ATTRIBUTE, AttributeValue.newAttributeValueObject(Integer.valueOf(lockState.toString())));
		def.setAttribute(LOCKOWNER_ATTRIBUTE, AttributeValue.newAttributeValueObject(sessionController.getLoginUserId()));
		update(def);
	}

	public void unlock() throws Exception {
		SuperObjectClientBeanDefinition def = getNewDefinition(sessionController);
		def.setAttribute(LOCKSTATE_ATTRIBUTE, new AttributeValue(null));
		def.setAttribute(LOCKOWNER_ATTRIBUTE, new AttributeValue(null));
		update(def);
	}

	public boolean isLocked() throws Exception {
		return getLockState() != 0;
	}

	/**
	 * the lock state; 0 when the object is not locked
	 */
	public int getLockState() throws Exception {
		Integer state = getAttribute(LOCKSTATE_ATTRIBUTE).getInteger();
		return (state == null) ? 0 : state.intValue();
	}

	/**
	 * the ACLs that may be chosen for objects in this one
	 */
	public GlobalObjectClientBean[] getScopeAcls() throws Exception {
		Long[] ids = getScopeAclsById();
		List<GlobalObjectClientBean> acls = beans(ids == null ? new ArrayList<Long>() : java.util.Arrays.asList(ids));
		return acls.toArray(new GlobalObjectClientBean[acls.size()]);
	}

	public Long[] getScopeAclsById() throws Exception {
		return (Long[]) getAttribute(SCOPEACLS_ATTRIBUTE).getAttributeValue();
	}

	/**
	 * the values of the attributes that the object's class adds to those of GLOBALOBJECT, by
	 * attribute name
	 */
	public Hashtable<String, AttributeValue> getAllExtendedAttributes() throws Exception {
		Hashtable<String, AttributeValue> result = new Hashtable<String, AttributeValue>();
		RoiClass global = RoiClass.get(CLASS_NAME);
		for (RoiClass.Attribute a : RoiClass.get(classId).getEffectiveAttributes()) {
			if (global.findAttribute(a.getName()) == null && attributes.containsKey(a.getName())) {
				result.put(a.getName(), attributes.get(a.getName()));
			}
		}
		return result;
	}

	/**
	 * the objects attached to this one
	 */
	public GlobalObjectClientBean[] getAllAttachments() throws Exception {
		return getRightwardRelationObjects(AttachmentsRelationObjectClientBean.CLASS_NAME);
	}

	public boolean hasAttachments() throws Exception {
		return getAllAttachments().length > 0;
	}

	/**
	 * the folders that hold this object
	 */
	public FolderObjectClientBean[] getParents() throws Exception {
		List<GlobalObjectClientBean> parents = beans(ObjectStore.getRelatedIds(id, "RIGHTOBJECT", FolderRelationObjectClientBean.CLASS_NAME));
		return parents.toArray(new FolderObjectClientBean[parents.size()]);
	}

	/**
	 * one path of the object from the root folder, e.g. "/Home/roi/MyFiles"; the root folder's
	 * path is "/"
	 */
	public String getAnyFolderPath() throws Exception {
		String[] paths = getAllFolderPath();
		return (paths.length > 0) ? paths[0] : null;
	}

	/**
	 * every path of the object from the root folder
	 */
	public String[] getAllFolderPath() throws Exception {
		return getAllFolderPath(SessionController.ROOT_FOLDER_ID);
	}

	/**
	 * every path of the object from the folder with this id
	 */
	public String[] getAllFolderPath(Long fromFolderId) throws Exception {
		List<String> paths = new ArrayList<String>();
		for (Vector<GlobalObjectClientBean> chain : folderChains(fromFolderId)) {
			StringBuffer path = new StringBuffer();
			for (int i = 1; i < chain.size(); i++) {
				path.append('/').append(chain.get(i).getName());
			}
			paths.add(path.length() == 0 ? "/" : path.toString());
		}
		return paths.toArray(new String[paths.size()]);
	}

	/**
	 * every path of the object from the root folder as the folders on it, root first, ending in
	 * the object itself; keyed by the path's number
	 */
	public Hashtable<Integer, Vector<GlobalObjectClientBean>> getAllFolderPathObjects() throws Exception {
		Hashtable<Integer, Vector<GlobalObjectClientBean>> result = new Hashtable<Integer, Vector<GlobalObjectClientBean>>();
		for (Vector<GlobalObjectClientBean> chain : folderChains(SessionController.ROOT_FOLDER_ID)) {
			result.put(Integer.valueOf(result.size()), chain);
		}
		return result;
	}

	private List<Vector<GlobalObjectClientBean>> folderChains(Long fromFolderId) throws Exception {
		List<Vector<GlobalObjectClientBean>> chains = new ArrayList<Vector<GlobalObjectClientBean>>();
		collectChains(this, new Vector<GlobalObjectClientBean>(), chains, fromFolderId);
		return chains;
	}

	private void collectChains(GlobalObjectClientBean object, Vector<GlobalObjectClientBean> below,
			List<Vector<GlobalObjectClientBean>> chains, Long fromFolderId) throws Exception {
		for (GlobalObjectClientBean seen : below) {
			if (seen.getId().equals(object.getId())) {
				return;
			}
		}
		Vector<GlobalObjectClientBean> chain = new Vector<GlobalObjectClientBean>(below);
		chain.add(0, object);
		if (object.getId().equals(fromFolderId)) {
			chains.add(chain);
			return;
		}
		for (FolderObjectClientBean parent : object.getParents()) {
			collectChains(parent, chain, chains, fromFolderId);
		}
	}

	/**
	 * relates the object to this one through a new relation of the definition's class, this
	 * object on the left
	 */
	public RelationObjectClientBean addRelationship(GlobalObjectClientBean rightObject, RelationObjectClientBeanDefinition def)
			throws Exception {
		def.setId(null);
		def.setAttribute(RelationObjectClientBean.LEFTOBJECT_ATTRIBUTE, AttributeValue.newAttributeValueObject(this));
		def.setAttribute(RelationObjectClientBean.RIGHTOBJECT_ATTRIBUTE, AttributeValue.newAttributeValueObject(rightObject));
		return (RelationObjectClientBean) sessionController.createGlobalObject(def);
	}

	public RelationObjectClientBean[] addRelationship(GlobalObjectClientBean[] rightObjects, RelationObjectClientBeanDefinition def)
			throws Exception {
		RelationObjectClientBean[] relations = new RelationObjectClientBean[rightObjects.length];
		for (int i = 0; i < rightObjects.length; i++) {
			relations[i] = addRelationship(rightObjects[i], def);
		}
		return relations;
	}

	/**
	 * deletes the relation or the array of relations
	 */
	public void removeRelationship(Object relations) throws Exception {
		RelationObjectClientBean[] array = (relations instanceof RelationObjectClientBean[]) ? (RelationObjectClientBean[]) relations
				: new RelationObjectClientBean[] { (RelationObjectClientBean) relations };
		for (int i = 0; i < array.length; i++) {
			array[i].delete();
		}
	}

	/**
	 * the relations of the class (or a subclass) that have this object in the attribute thisSide
	 * and, when other is given, that object in otherSide
	 */
	public RelationObjectClientBean[] getRelations(String relationClass, String thisSide, String otherSide,
			GlobalObjectClientBean other) throws Exception {
		List<RelationObjectClientBean> result = new ArrayList<RelationObjectClientBean>();
		for (GlobalObjectClientBean relation : beans(ObjectStore.getRelationIds(id, thisSide.toUpperCase(), relationClass))) {
			if (other == null || relation.getAttribute(otherSide).getLong() == other.getId().longValue()) {
				result.add((RelationObjectClientBean) relation);
			}
		}
		return result.toArray(new RelationObjectClientBean[result.size()]);
	}

	/**
	 * the relations of the class (or a subclass) where this object is the left one
	 */
	public RelationObjectClientBean[] getRightwardRelations(String relationClass) throws Exception {
		List<GlobalObjectClientBean> relations = beans(ObjectStore.getRelationIds(id, "LEFTOBJECT", relationClass));
		return relations.toArray(new RelationObjectClientBean[relations.size()]);
	}

	/**
	 * the relations of the class (or a subclass) where this object is the right one
	 */
	public RelationObjectClientBean[] getLeftwardRelations(String relationClass) throws Exception {
		List<GlobalObjectClientBean> relations = beans(ObjectStore.getRelationIds(id, "RIGHTOBJECT", relationClass));
		return relations.toArray(new RelationObjectClientBean[relations.size()]);
	}

	/**
	 * the right objects of the relations where this object is the left one
	 */
	public GlobalObjectClientBean[] getRightwardRelationObjects(String relationClass) throws Exception {
		List<GlobalObjectClientBean> objects = beans(ObjectStore.getRelatedIds(id, "LEFTOBJECT", relationClass));
		return objects.toArray(new GlobalObjectClientBean[objects.size()]);
	}

	/**
	 * the left objects of the relations where this object is the right one
	 */
	public GlobalObjectClientBean[] getLeftwardRelationObjects(String relationClass) throws Exception {
		List<GlobalObjectClientBean> objects = beans(ObjectStore.getRelatedIds(id, "RIGHTOBJECT", relationClass));
		return objects.toArray(new GlobalObjectClientBean[objects.size()]);
	}

	/**
	 * the objects with these ids that the login user may read
	 */
	protected List<GlobalObjectClientBean> beans(List<Long> ids) throws Exception {
		List<GlobalObjectClientBean> beans = new ArrayList<GlobalObjectClientBean>();
		for (Long objectId : ids) {
			GlobalObjectClientBean bean = sessionController.getReadableObject(objectId);
			if (bean != null) {
				beans.add(bean);
			}
		}
		return beans;
	}

	/**
	 * the object's text for the full-text index: its name and description
	 */
	public String getParseableForIndexXml() throws Exception {
		return new RoiProperties().getXMLHeaderForParsedXML() + "\n<OBJECT><NAME>" + escape(getName()) + "</NAME><DESCRIPTION>"
				+ escape(getDescription()) + "</DESCRIPTION></OBJECT>";
	}

	/**
	 * false: the class's objects get event assistance entries
	 */
	public boolean noEventAssistance() throws Exception {
		return false;
	}

	/**
	 * false: the user who made the change gets no event assistance entry
	 */
	public boolean eventAssistanceAlways() throws Exception {
		return false;
	}

	/**
	 * whether the user gets an event assistance entry for a change of this object
	 */
	public boolean makeEventAssistance(Long userId) throws Exception {
		return true;
	}

	public String getXml() throws Exception {
		return getXml(true);
	}

	/**
	 * the object as XML: its class, id and attribute values, with or without the end tag
	 */
	public String getXml(boolean withEndTag) throws Exception {
		StringBuffer sb = new StringBuffer("<OBJECT CLASS=\"" + className + "\" ID=\"" + id + "\">\n");
		RoiClass cls = RoiClass.get(globalObjectOnly ? CLASS_NAME : className);
		for (RoiClass.Attribute a : cls.getEffectiveAttributes()) {
			AttributeValue value = attributes.get(a.getName());
			if (value != null) {
				Object raw = value.getAttributeValue();
				String text = (raw instanceof Object[]) ? String.join(";", java.util.Arrays.stream((Object[]) raw).map(String::valueOf)
						.toArray(String[]::new)) : (raw instanceof Date) ? String.valueOf(((Date) raw).getTime()) : raw.toString();
				sb.append("<" + a.getName() + ">" + escape(text) + "</" + a.getName() + ">\n");
			}
		}
		if (withEndTag) {
			sb.append(getXMLEndTag(sessionController));
		}
		return sb.toString();
	}

	public String getXMLEndTag(SessionController sessionController) {
		return "</OBJECT>\n";
	}

	protected static String escape(String s) {
		return (s == null) ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}

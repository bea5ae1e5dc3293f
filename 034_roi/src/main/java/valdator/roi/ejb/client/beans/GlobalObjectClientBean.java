package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.SessionController;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
	public static final String ACL_ATTRIBUTE = "ACL";
	public static final String MAINOBJECT_ATTRIBUTE = "MAINOBJECT";
	public static final String DELETOR_ATTRIBUTE = "DELETOR";
	public static final String ISFOLDER_ATTRIBUTE = "ISFOLDER";

	/** the id of the last modifier, read once; -1 until read */
	protected long lastModifierId = -1;

	/** for getXml: only the attributes of GLOBALOBJECT */
	protected boolean globalObjectOnly = false;

	public GlobalObjectClientBean() {
	}

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		return new GlobalObjectClientBeanDefinition(sessionController, className);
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

	public String getDescription() throws Exception {
		return getAttribute(DESCRIPTION_ATTRIBUTE).getString();
	}

	public AccessControlListObjectClientBean getAcl() throws Exception {
		return (AccessControlListObjectClientBean) getAttribute(ACL_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
	}

	public void setAcl(AccessControlListObjectClientBean acl) throws Exception {
		setAttribute(ACL_ATTRIBUTE, AttributeValue.newAttributeValueObject(acl));
	}

	public DirectoryUserObjectClientBean getOwner() throws Exception {
		return (DirectoryUserObjectClientBean) getAttribute(OWNER_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
	}

	public DirectoryUserObjectClientBean getCreator() throws Exception {
		return (DirectoryUserObjectClientBean) getAttribute(CREATOR_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
	}

	public Date getCreateDate() throws Exception {
		return getAttribute(CREATEDATE_ATTRIBUTE).getDate();
	}

	public DirectoryUserObjectClientBean getLastModifier() throws Exception {
		return (DirectoryUserObjectClientBean) getAttribute(LASTMODIFIER_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
	}

	public void setLastModifier(DirectoryUserObjectClientBean user) throws Exception {
		setAttribute(LASTMODIFIER_ATTRIBUTE, AttributeValue.newAttributeValueObject(user));
	}

	public Date getLastModifyDate() throws Exception {
		return getAttribute(LASTMODIFYDATE_ATTRIBUTE).getDate();
	}

	public GlobalObjectClientBean getMainObject() throws Exception {
		return getAttribute(MAINOBJECT_ATTRIBUTE).getGlobalObjectClientBean(sessionController);
	}

	public void setMainObject(GlobalObjectClientBean mainObject) throws Exception {
		setAttribute(MAINOBJECT_ATTRIBUTE, AttributeValue.newAttributeValueObject(mainObject));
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
		List<String> paths = new ArrayList<String>();
		collectPaths(this, "", paths, new ArrayList<Long>());
		return paths.toArray(new String[paths.size()]);
	}

	private void collectPaths(GlobalObjectClientBean object, String below, List<String> paths, List<Long> seen) throws Exception {
		if (object.getId().equals(SessionController.ROOT_FOLDER_ID)) {
			paths.add(below.length() == 0 ? "/" : below);
			return;
		}
		if (seen.contains(object.getId())) {
			return;
		}
		seen.add(object.getId());
		for (FolderObjectClientBean parent : object.getParents()) {
			collectPaths(parent, "/" + object.getName() + below, paths, seen);
		}
		seen.remove(object.getId());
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

	protected List<GlobalObjectClientBean> beans(List<Long> ids) throws Exception {
		List<GlobalObjectClientBean> beans = new ArrayList<GlobalObjectClientBean>();
		for (Long objectId : ids) {
			GlobalObjectClientBean bean = sessionController.getGlobalObjectById(objectId);
			if (bean != null) {
				beans.add(bean);
			}
		}
		return beans;
	}
}

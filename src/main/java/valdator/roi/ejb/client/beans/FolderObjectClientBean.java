package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.SessionController;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder: it holds items through folder relations, where it is the left object and the item
 * the right one. An object may lie in several folders.
 */
public class FolderObjectClientBean extends GlobalObjectClientBean {

	public static String CLASS_NAME = "FOLDEROBJECT";

	public static final String AREANAME_ATTRIBUTE = "AREANAME";

	public FolderObjectClientBean() {
	}

	public SuperObjectClientBeanDefinition getNewDefinition(SessionController sessionController) throws Exception {
		return new FolderObjectClientBeanDefinition(sessionController, className);
	}

	/**
	 * the items that the login user may read and that are not in the recycle bin
	 */
	public GlobalObjectClientBean[] getItems() throws Exception {
		List<GlobalObjectClientBean> items = items(null);
		return items.toArray(new GlobalObjectClientBean[items.size()]);
	}

	/**
	 * the items whose names match the SQL LIKE pattern, e.g. "report%"
	 */
	public GlobalObjectClientBean[] getItems(String namePattern) throws Exception {
		String regex = namePattern.replaceAll("([^%_\\w])", "\\\\$1").replace("%", ".*").replace("_", ".");
		List<GlobalObjectClientBean> items = new ArrayList<GlobalObjectClientBean>();
		for (GlobalObjectClientBean item : items(null)) {
			if (item.getName() != null && item.getName().toLowerCase().matches(regex.toLowerCase())) {
				items.add(item);
			}
		}
		return items.toArray(new GlobalObjectClientBean[items.size()]);
	}

	/**
	 * the item with this name, in any case; null when there is none
	 */
	public GlobalObjectClientBean getItem(String name) throws Exception {
		List<GlobalObjectClientBean> items = items(name);
		return items.isEmpty() ? null : items.get(0);
	}

	public boolean hasItem(String name) throws Exception {
		return getItem(name) != null;
	}

	private List<GlobalObjectClientBean> items(String name) throws Exception {
		List<GlobalObjectClientBean> items = new ArrayList<GlobalObjectClientBean>();
		for (GlobalObjectClientBean item : beans(ObjectStore.getItemIds(id, name))) {
			if (!RelationObjectClientBean.inBin(item)) {
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * adds the object to this folder through a new relation of the class that
	 * getFolderRelationObjectCreateDefinition gives; the item's callback sees it before
	 */
	public void addItem(GlobalObjectClientBean item) throws Exception {
		sessionController.getRemote(classId).addItem(sessionController, id, item.getId(),
				getFolderRelationObjectCreateDefinition(sessionController));
	}

	/**
	 * removes the object from this folder, which needs the right to remove items; the object
	 * itself stays
	 */
	public void removeItem(GlobalObjectClientBean item) throws Exception {
		requireAccess(AccessLevel.REMOVEITEM);
		for (RelationObjectClientBean relation : item.getLeftwardRelations(FolderRelationObjectClientBean.CLASS_NAME)) {
			if (relation.getAttribute(RelationObjectClientBean.LEFTOBJECT_ATTRIBUTE).getLong() == id.longValue()) {
				relation.delete();
			}
		}
	}

	public void removeItems(GlobalObjectClientBean[] items) throws Exception {
		for (int i = 0; i < items.length; i++) {
			removeItem(items[i]);
		}
	}

	/**
	 * the definition of a folder created in this one through a facade that takes the class from
	 * its destination folder: a plain folder leaves it to the facade's own definition
	 */
	public SuperObjectClientBeanDefinition getFolderObjectCreateDefinition(SessionController sessionController,
			valdator.roi.sessionfacade.beans.GlobalObjectSessionFacade facade) throws Exception {
		return (facade != null) ? facade.getGlobalObjectClientBeanDefinition() : new FolderObjectClientBeanDefinition(sessionController);
	}

	/**
	 * the definition of a file created in this one through a facade that takes the class from its
	 * destination folder
	 */
	public SuperObjectClientBeanDefinition getFileObjectCreateDefinition(SessionController sessionController) throws Exception {
		return new FileObjectClientBeanDefinition(sessionController);
	}

	/**
	 * the definition to create an object of the class in this folder: the given one
	 */
	public SuperObjectClientBeanDefinition getCreateDefinition(SessionController sessionController, ClassObjectClientBean classObject,
			GlobalObjectClientBeanDefinition def) throws Exception {
		return getCreateDefinition(sessionController, classObject, null, def);
	}

	public SuperObjectClientBeanDefinition getCreateDefinition(SessionController sessionController, ClassObjectClientBean classObject,
			GlobalObjectClientBean source, GlobalObjectClientBeanDefinition def) throws Exception {
		return def;
	}

	/**
	 * false: the folder holds its items itself
	 */
	public boolean isPseudoFolder() throws Exception {
		return false;
	}

	/**
	 * the definition of the relation that addItem creates
	 */
	public SuperObjectClientBeanDefinition getFolderRelationObjectCreateDefinition(SessionController sessionController)
			throws Exception {
		return new FolderPathRelationObjectClientBeanDefinition(sessionController);
	}
}

package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.SessionController;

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

	public String getAreaName() throws Exception {
		return getAttribute(AREANAME_ATTRIBUTE).getString();
	}

	public GlobalObjectClientBean[] getItems() throws Exception {
		List<GlobalObjectClientBean> items = beans(ObjectStore.getItemIds(id, null));
		return items.toArray(new GlobalObjectClientBean[items.size()]);
	}

	/**
	 * the item with this name, in any case; null when there is none
	 */
	public GlobalObjectClientBean getItem(String name) throws Exception {
		List<GlobalObjectClientBean> items = beans(ObjectStore.getItemIds(id, name));
		return items.isEmpty() ? null : items.get(0);
	}

	public boolean hasItem(String name) throws Exception {
		return !ObjectStore.getItemIds(id, name).isEmpty();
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
	 * removes the object from this folder; the object itself stays
	 */
	public void removeItem(GlobalObjectClientBean item) throws Exception {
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
	 * the definition of the relation that addItem creates
	 */
	public SuperObjectClientBeanDefinition getFolderRelationObjectCreateDefinition(SessionController sessionController)
			throws Exception {
		return new FolderPathRelationObjectClientBeanDefinition(sessionController);
	}
}

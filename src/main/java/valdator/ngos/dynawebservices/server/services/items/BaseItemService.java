package valdator.ngos.dynawebservices.server.services.items;

import valdator.ngos.dynawebservices.client.beans.common.ItemBean;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.ngos.dynawebservices.server.services.DynaWebservicesNgOsHandlerImpl;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.SessionController;

import java.util.Vector;

/**
 * The base of the NgOS services that name objects: finds the object an ObjectLookupBean names and
 * describes objects as ItemBeans.
 */
public class BaseItemService extends DynaWebservicesNgOsHandlerImpl {

	/**
	 * the object the bean names by id, else by full path, else by name and class name; null when
	 * the bean is null or names none
	 */
	protected GlobalObjectClientBean lookupObject(SessionController sessionController, ObjectLookupBean lookupBean) throws Exception {
		if (lookupBean == null) {
			return null;
		}
		if (lookupBean.getObjectId() != null) {
			return sessionController.getGlobalObjectById(lookupBean.getObjectId());
		}
		if (!isEmpty(lookupBean.getFullPath())) {
			return sessionController.findGlobalObjectByPath(lookupBean.getFullPath());
		}
		if (!isEmpty(lookupBean.getName()) && !isEmpty(lookupBean.getClassName())) {
			SuperObjectClientBean[] found = sessionController.getSuperObjectByAttribute(sessionController,
					GlobalObjectClientBean.NAME_ATTRIBUTE, lookupBean.getName(), false, sessionController.getClassObject(lookupBean.getClassName()));
			return (found == null) ? null : (GlobalObjectClientBean) found[0];
		}
		return null;
	}

	/**
	 * the item of the object with the values of the requested attributes; its path is the one
	 * through the folder when a folder is given, else any of its paths
	 */
	protected ItemBean fillItemBean(GlobalObjectClientBean object, String[] requestAttributes, FolderObjectClientBean folder) throws Exception {
		SessionController sessionController = object.getSessionController();
		ItemBean itemBean = new ItemBean();
		itemBean.setObjectId(object.getId());
		itemBean.setName(object.getName());
		itemBean.setClassName(object.getClassName());
		String path = (folder != null) ? folder.getAnyFolderPath() : object.getAnyFolderPath();
		if (path != null) {
			itemBean.setFullPath(folder != null ? (path.endsWith("/") ? path : path + "/") + object.getName() : path);
		}
		if (requestAttributes != null) {
			String[] values = new String[requestAttributes.length];
			for (int i = 0; i < requestAttributes.length; i++) {
				values[i] = object.getAttribute(requestAttributes[i]).toString(sessionController);
			}
			itemBean.setAttributeNames(requestAttributes);
			itemBean.setAttributeValues(values);
		}
		return itemBean;
	}

	/**
	 * the item as above, found at the given depth
	 */
	protected ItemBean fillItemBean(GlobalObjectClientBean object, String[] requestAttributes, FolderObjectClientBean folder, int depth)
			throws Exception {
		ItemBean itemBean = fillItemBean(object, requestAttributes, folder);
		itemBean.setDepth(depth);
		return itemBean;
	}

	protected ItemBean[] getItemBeans(Vector itemList) {
		ItemBean[] itemBeans = new ItemBean[itemList.size()];
		itemList.copyInto(itemBeans);
		return itemBeans;
	}

	protected boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}
}

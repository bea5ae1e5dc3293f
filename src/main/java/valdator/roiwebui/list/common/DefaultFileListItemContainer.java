package valdator.roiwebui.list.common;

import valdator.webcomponents.filelist.common.ListItemContainer;

/**
 * One item of a folder for the list engine: the object with the names that choose its list
 * controllers (its class, the folder's class, the folder's area).
 */
public class DefaultFileListItemContainer implements ListItemContainer {

	private Object object;
	private String objectName;
	private String parentObjectName;
	private String areaName;
	private String displayIdentifier;

	public DefaultFileListItemContainer(Object object, String objectName, String parentObjectName, String areaName, String displayIdentifier) {
		this.object = object;
		this.objectName = objectName;
		this.parentObjectName = parentObjectName;
		this.areaName = areaName;
		this.displayIdentifier = displayIdentifier;
	}

	public Object getObject() {
		return object;
	}

	public String getObjectName() {
		return objectName;
	}

	public String getParentObjectName() {
		return parentObjectName;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getDisplayIdentifier() {
		return displayIdentifier;
	}
}

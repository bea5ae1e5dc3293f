package valdator.roiprotocols.list.common;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.webcomponents.filelist.common.ListItemContainer;

/**
 * One object held open through SMB for the list engine: its list controllers are those of the
 * area UnclosedSmbObjects and the object's class.
 */
public class UnclosedSmbObjectsItemContainer implements ListItemContainer {

	public static final String AREA_NAME = "UnclosedSmbObjects";

	private Object object;
	private String parentObjectName;
	private String displayIdentifier;

	public UnclosedSmbObjectsItemContainer(Object object, String parentObjectName, String displayIdentifier) {
		this.object = object;
		this.parentObjectName = parentObjectName;
		this.displayIdentifier = displayIdentifier;
	}

	public Object getObject() {
		return object;
	}

	public String getObjectName() {
		return ((GlobalObjectClientBean) object).getClassName();
	}

	public String getParentObjectName() {
		return parentObjectName;
	}

	public String getAreaName() {
		return AREA_NAME;
	}

	public String getDisplayIdentifier() {
		return displayIdentifier;
	}
}

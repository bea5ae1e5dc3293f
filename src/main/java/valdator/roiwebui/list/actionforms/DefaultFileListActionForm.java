package valdator.roiwebui.list.actionforms;

import java.util.ArrayList;

/**
 * The state of one folder list window: the folder, the start folder of its path, the parent
 * folder's chain for the way up, the path navigation (ListPathNavigationEntryBeans) and the area
 * whose pull-down menu belongs to the folder.
 */
public class DefaultFileListActionForm extends BaseListActionForm {

	private String folderId = null;
	private String startFolderId = null;
	private String parentChainId = null;
	private ArrayList pathNavigation = null;
	private String areaName = null;

	public DefaultFileListActionForm() {
	}

	public String getFolderId() {
		return folderId;
	}

	public void setFolderId(String folderId) {
		this.folderId = folderId;
	}

	public String getStartFolderId() {
		return startFolderId;
	}

	public void setStartFolderId(String startFolderId) {
		this.startFolderId = startFolderId;
	}

	/** the chain id of the parent folder; null at the start folder */
	public String getParentChainId() {
		return parentChainId;
	}

	public void setParentChainId(String parentChainId) {
		this.parentChainId = parentChainId;
	}

	public ArrayList getPathNavigation() {
		return pathNavigation;
	}

	public void setPathNavigation(ArrayList pathNavigation) {
		this.pathNavigation = pathNavigation;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}

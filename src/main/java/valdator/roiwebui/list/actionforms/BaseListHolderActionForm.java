package valdator.roiwebui.list.actionforms;

import valdator.webcomponents.filelist.actionforms.ListActionForm;
import valdator.webcomponents.filelist.actionforms.ListHolderActionForm;

/**
 * The request form of a list page: the window id plus the folder, chain id and start folder a
 * request names, which copyValues hands to the list form kept in the session.
 */
public class BaseListHolderActionForm extends ListHolderActionForm {

	private String folderId = null;
	private String chainId = null;
	private String startFolderId = null;

	public BaseListHolderActionForm() {
	}

	public String getFolderId() {
		return folderId;
	}

	public void setFolderId(String folderId) {
		this.folderId = folderId;
	}

	public String getChainId() {
		return chainId;
	}

	public void setChainId(String chainId) {
		this.chainId = chainId;
	}

	public String getStartFolderId() {
		return startFolderId;
	}

	public void setStartFolderId(String startFolderId) {
		this.startFolderId = startFolderId;
	}

	/** also the chain id, when the request named one */
	public void copyValues(ListActionForm listActionForm) {
		super.copyValues(listActionForm);
		if (chainId != null && listActionForm instanceof BaseListActionForm) {
			((BaseListActionForm) listActionForm).setChainId(chainId);
		}
	}
}

package valdator.roiwebui.list.actionforms;

import valdator.webcomponents.filelist.actionforms.ListActionForm;

/**
 * The request form of a folder list page; navigateStartPos is the first row to show.
 */
public class DefaultFileListHolderActionForm extends BaseListHolderActionForm {

	private String navigateStartPos = null;

	public DefaultFileListHolderActionForm() {
	}

	public String getNavigateStartPos() {
		return navigateStartPos;
	}

	public void setNavigateStartPos(String navigateStartPos) {
		this.navigateStartPos = navigateStartPos;
	}

	/**
	 * also the folder and the start folder, each when the request named it; a folder named
	 * without a chain id drops the list's old chain
	 */
	public void copyValues(ListActionForm listActionForm) {
		super.copyValues(listActionForm);
		DefaultFileListActionForm fileListForm = (DefaultFileListActionForm) listActionForm;
		if (getFolderId() != null) {
			fileListForm.setFolderId(getFolderId());
			fileListForm.setChainId(getChainId());
		}
		if (getStartFolderId() != null) {
			fileListForm.setStartFolderId(getStartFolderId());
		}
	}
}

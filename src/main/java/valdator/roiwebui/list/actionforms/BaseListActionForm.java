package valdator.roiwebui.list.actionforms;

import valdator.webcomponents.filelist.actionforms.ListActionForm;

/**
 * The state of one list window of the web UI (kept in the session by ListHolderHelper): the
 * webcomponents list state plus the chain id of the listed folder (see PathHolder).
 */
public class BaseListActionForm extends ListActionForm {

	private String chainId = null;

	public BaseListActionForm() {
	}

	public String getChainId() {
		return chainId;
	}

	public void setChainId(String chainId) {
		this.chainId = chainId;
	}
}

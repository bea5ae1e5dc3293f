package valdator.roiprotocols.list.actionforms;

import valdator.roiprotocols.editmasks.unclosedsmbobjectsfilter.beans.UnclosedSmbObjectsFilterBean;
import valdator.roiwebui.list.actionforms.BaseListActionForm;

/**
 * The state of the unclosed SMB objects list in its window: the list state plus its filter.
 */
public class UnclosedSmbObjectsListActionForm extends BaseListActionForm {

	private UnclosedSmbObjectsFilterBean filterBean = null;

	public UnclosedSmbObjectsFilterBean getFilterBean() {
		return filterBean;
	}

	public void setFilterBean(UnclosedSmbObjectsFilterBean filterBean) {
		this.filterBean = filterBean;
	}
}

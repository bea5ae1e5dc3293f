package valdator.roiwebui.list.entrycontroller;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roiwebui.list.entrybeans.FolderObjectEntryBean;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;
import valdator.webcomponents.filelist.entrycontroller.ListEntryControllerInterface;

/**
 * Makes the list row of a folder (named in the list XML for FOLDEROBJECT).
 */
public class FolderObjectEntryController implements ListEntryControllerInterface {

	public ListEntryBean fillEntryBean(WebContext context, Object object) throws Exception {
		GlobalObjectClientBean folder = (GlobalObjectClientBean) object;
		FolderObjectEntryBean entryBean = new FolderObjectEntryBean(object);
		entryBean.setName(folder.getName());
		entryBean.setId("" + folder.getId());
		entryBean.setDate(folder.getLastModifyDate());
		return entryBean;
	}
}

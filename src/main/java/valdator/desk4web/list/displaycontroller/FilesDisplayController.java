package valdator.desk4web.list.displaycontroller;

import valdator.desk4web.list.entrybeans.FilesEntryBean;
import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roiwebui.list.displaycontroller.DefaultDisplayController;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

/**
 * class used to fill the list entry beans
 *
 */

public class FilesDisplayController extends DefaultDisplayController {

	/**
	 * fill the list entry bean with life
	 *
	 * @param context
	 *                the web context
	 * @param listEntryBean
	 *                the list entry beam to fill
	 * @throws Exception
	 *                 during the data retrival
	 */
    @Override
    public void fillEntryBean(WebContext context, ListEntryBean listEntryBean) throws Exception {
        // fillName and fillSize read this.listEntryBean rather than the parameter, so they rely on
        // the state the superclass call leaves behind.
        super.fillEntryBean(context, listEntryBean);
        fillName();
        fillSize();
    }

	/**
	 * fill the file size
	 */
	public synchronized void fillSize() {
		// get entry
		FilesEntryBean entryBean = (FilesEntryBean) this.listEntryBean;
		// fill size (in kilobytes)
		if (entryBean.getSize() == -1L) {
			// The size is computed only while it is still -1. Integer division rounds down, so
			// 1536 bytes gives 1 and anything under 1024 gives 0. Any failure also stores 0.
			try {
				FileObjectClientBean fileObject = (FileObjectClientBean) entryBean.getObject();
				entryBean.setSize(fileObject.getContentSize() / 1024);
			} catch (Exception e) {
			    // if something is wrong -> set it back to zero
			    entryBean.setSize(0L);
			}
		}
	}

}

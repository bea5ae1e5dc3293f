package valdator.desk4web.list.entrycontroller;

import valdator.desk4web.list.entrybeans.FilesEntryBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;
import valdator.webcomponents.filelist.entrycontroller.ListEntryControllerInterface;

/**
 * this class is used to create objects of the type FilesEntryBean
 *
 */

public class FilesEntryController implements ListEntryControllerInterface {

	/**
	 * fill the entry bean
	 *
	 * @param context
	 *            the web context
	 * @param object
	 *            the corresponding bean
	 * @return the entry bean
	 */
    @Override
    public ListEntryBean fillEntryBean(WebContext context, Object object)
      throws Exception {
	    // get object
	    GlobalObjectClientBean globalObject = (GlobalObjectClientBean) object;
	    // create entry bean
	    FilesEntryBean entryBean = new FilesEntryBean(object);
	    // fill
	    entryBean.setName(globalObject.getName());
	    // object must be a GlobalObjectClientBean, or the cast above throws. The size stays at -1
	    // here so FilesDisplayController fills it later.
	    entryBean.setId("" + globalObject.getId());
	    return entryBean;
	}
}

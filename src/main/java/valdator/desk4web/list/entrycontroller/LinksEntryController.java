package valdator.desk4web.list.entrycontroller;

import valdator.desk4web.list.entrybeans.LinksEntryBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;
import valdator.webcomponents.filelist.entrycontroller.ListEntryControllerInterface;

/**
 * this class is used to create objects of the type LinksEntryBean
 *
 */

public class LinksEntryController implements ListEntryControllerInterface {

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
	    LinksEntryBean entryBean = new LinksEntryBean(object);
	    // fill
	    entryBean.setName(globalObject.getName());
	    // object must be a GlobalObjectClientBean, or the cast above throws. Link and subject stay
	    // null here so LinksDisplayController fills them later.
	    entryBean.setId("" + globalObject.getId());
	    return entryBean;
	}
}

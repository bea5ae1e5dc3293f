package valdator.desk4web.list.displaycontroller;

import valdator.desk4web.list.entrybeans.LinksEntryBean;
import valdator.roi.ejb.client.beans.LinkObjectClientBean;
import valdator.roiwebui.list.displaycontroller.DefaultDisplayController;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

/**
 * class used to fill the list entry beans
 *
 */

public class LinksDisplayController extends DefaultDisplayController {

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
        // fillLink and fillSubject read this.listEntryBean rather than the parameter, so they
        // depend on the superclass call running first.
        super.fillEntryBean(context, listEntryBean);
        fillLink();
        fillSubject();
    }

	/**
	 * fill the link
	 */
	public synchronized void fillLink() {
		// get entry
		LinksEntryBean entryBean = (LinksEntryBean) this.listEntryBean;
		// fill link
		if (entryBean.getLink() == null) {
			// A link that is already set is kept. If reading it fails, "" is stored, and because
			// that is not null the lookup is not tried again.
			try {
				LinkObjectClientBean linkObject = (LinkObjectClientBean) entryBean.getObject();
				entryBean.setLink(linkObject.getLink());
			} catch (Exception e) {
			    // if something is wrong -> set it to an empty string
				entryBean.setLink("");
			}
		}
	}

	/**
	 * fill the subject
	 */
	public synchronized void fillSubject() {
		// get entry
		LinksEntryBean entryBean = (LinksEntryBean) this.listEntryBean;
		// fill subject
		if (entryBean.getSubject() == null) {
			// This follows the same rule as the link: an existing subject is kept, and a failure
			// stores "" so the lookup does not run again.
			try {
				LinkObjectClientBean linkObject = (LinkObjectClientBean) entryBean.getObject();
				entryBean.setSubject(linkObject.getSubject());
			} catch (Exception e) {
			    // if something is wrong -> set it to an empty string
				entryBean.setSubject("");
			}
		}
	}

}

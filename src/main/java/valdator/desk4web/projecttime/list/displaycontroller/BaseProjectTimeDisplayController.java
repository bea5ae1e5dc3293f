package valdator.desk4web.projecttime.list.displaycontroller;

import valdator.roiwebui.list.displaycontroller.DefaultDisplayController;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

/**
 * Base for the project time display controllers. It fills access rights, and setEntryBean is a
 * no-op that subclasses override.
 */
public class BaseProjectTimeDisplayController extends DefaultDisplayController {

	public BaseProjectTimeDisplayController() {
	}

	/**
	 * Subclasses call this first, so access rights are set before any other field.
	 */
	public void fillEntryBean(WebContext context, ListEntryBean entryBean) throws Exception {
		// ACL = Access Control List (Zugriffssteuerungsliste)
		// Die Zugriffsrechte werden hier also bestimmt
		fillAcl(entryBean);
	}
	
	/**
	 * Hook for subclasses to keep the current entry bean
	 */
	public void setEntryBean(ListEntryBean entryBean) {

	}
}

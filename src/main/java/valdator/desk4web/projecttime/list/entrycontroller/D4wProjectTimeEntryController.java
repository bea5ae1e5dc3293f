/*
 * Turns one project-time client bean into a list entry bean for the file list. The object is cast,
 * wrapped, and its project name, last-modify date and id are copied onto the entry.
 */
package valdator.desk4web.projecttime.list.entrycontroller;

import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeClientBean;
import valdator.desk4web.projecttime.list.entrybeans.D4wProjectTimeEntryBean;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;
import valdator.webcomponents.filelist.entrycontroller.ListEntryControllerInterface;

/**
 * 
 * f√ºhrt aktionen auf einem single List-Entry aus
 *
 *
 */
public class D4wProjectTimeEntryController implements ListEntryControllerInterface {

	public ListEntryBean fillEntryBean(WebContext webContext, Object object)
			throws Exception {

		// The cast throws ClassCastException if any other type is passed in. The uncast object is
		// what the entry bean constructor receives.
		D4wProjectTimeClientBean projectTimeObject = (D4wProjectTimeClientBean) object;
		D4wProjectTimeEntryBean entryBean = new D4wProjectTimeEntryBean(object);
		entryBean.setName(projectTimeObject.getProjectName());
		entryBean.setDate(projectTimeObject.getLastModifyDate());
		// String concatenation renders the id as text, so an id of 42 becomes "42".
		entryBean.setId("" + projectTimeObject.getId());

		return entryBean;
	}
}

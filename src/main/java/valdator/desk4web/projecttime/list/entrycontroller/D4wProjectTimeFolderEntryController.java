/*
 * Builds the list entry for a project-time folder. It works the same way as the project-time entry
 * controller, but it takes the entry name from the folder's own name rather than a project name.
 */
package valdator.desk4web.projecttime.list.entrycontroller;

import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeFolderClientBean;
import valdator.desk4web.projecttime.list.entrybeans.D4wProjectTimeFolderEntryBean;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;
import valdator.webcomponents.filelist.entrycontroller.ListEntryControllerInterface;

/**
 * 
 * f√ºhrt aktionen auf einem single List-Entry aus
 *
 *
 */
public class D4wProjectTimeFolderEntryController implements ListEntryControllerInterface {

	public ListEntryBean fillEntryBean(WebContext webContext, Object object)
			throws Exception {
		// Any object that is not a project-time folder client bean fails here with
		// ClassCastException, before an entry bean is created.
		D4wProjectTimeFolderClientBean projectTimeFolderObject = (D4wProjectTimeFolderClientBean) object;
		D4wProjectTimeFolderEntryBean entryBean = new D4wProjectTimeFolderEntryBean(object);

		entryBean.setName(projectTimeFolderObject.getName());
		entryBean.setDate(projectTimeFolderObject.getLastModifyDate());
		// Concatenating with an empty string turns the id into text, e.g. 7 becomes "7".
		entryBean.setId("" + projectTimeFolderObject.getId());

		return entryBean;
	}
}

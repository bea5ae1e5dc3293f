package valdator.desk4web.projecttime.list.entrybeans;

import valdator.roiwebui.list.entrybeans.FolderObjectEntryBean;

/**
 * List row of a project time folder: a folder row that also tells whether the folder has files
 * or attachments related to it.
 */
public class D4wProjectTimeFolderEntryBean extends FolderObjectEntryBean {

	private boolean isRelated = false;

	public D4wProjectTimeFolderEntryBean(Object object) {
		super(object);
	}

	public boolean getIsRelated() {
		return isRelated;
	}

	public void setIsRelated(boolean isRelated) {
		this.isRelated = isRelated;
	}
}

package valdator.desk4web.appcalendar.list.entrybeans;

import valdator.roiwebui.list.entrybeans.DefaultEntryBean;

/**
 * List entry for a calendar; never shown as a folder.
 */
public class D4wAppCalendarEntryBean extends DefaultEntryBean {

	/**
	 * The entry never reports itself as a folder, whatever the wrapped object is.
	 */
	public D4wAppCalendarEntryBean (Object object) {
		super (object);
		this.setIsFolder(false);
	}
}

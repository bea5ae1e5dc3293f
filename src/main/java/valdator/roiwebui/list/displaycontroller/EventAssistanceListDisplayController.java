package valdator.roiwebui.list.displaycontroller;

import valdator.roiwebui.list.entrybeans.EventAssistanceListEntryBean;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

/**
 * Base of the display controllers of the event assistance list: keeps the row as an
 * EventAssistanceListEntryBean for the subclasses' fill methods.
 */
public class EventAssistanceListDisplayController extends DefaultDisplayController {

	protected EventAssistanceListEntryBean listEntryBean = null;

	public EventAssistanceListDisplayController() {
	}

	public void setEntryBean(ListEntryBean entryBean) {
		super.setEntryBean(entryBean);
		listEntryBean = (EventAssistanceListEntryBean) entryBean;
	}
}

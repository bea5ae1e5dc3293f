package valdator.roiwebui.list.entrybeans;

/**
 * Row of the event assistance list (the user's notices of changed objects): like a search list
 * row, plus the user who made the change.
 */
public class EventAssistanceListEntryBean extends SearchListEntryBean {

	private String lastModifier = null;

	public EventAssistanceListEntryBean(Object object) {
		super(object);
	}

	public String getLastModifier() {
		return lastModifier;
	}

	public void setLastModifier(String lastModifier) {
		this.lastModifier = lastModifier;
	}
}

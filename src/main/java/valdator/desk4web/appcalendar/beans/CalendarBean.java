package valdator.desk4web.appcalendar.beans;

/**
 * One calendar of a choice list: id, name and whether it is the selected one.
 */
public class CalendarBean {

	private String id = null;
	private String name = null;
	private boolean isSelected = false;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}

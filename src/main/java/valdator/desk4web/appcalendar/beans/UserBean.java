package valdator.desk4web.appcalendar.beans;

/**
 * One user of the calendar filter: id and name.
 */
public class UserBean {

	private int id = 0;
	private String name = null;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

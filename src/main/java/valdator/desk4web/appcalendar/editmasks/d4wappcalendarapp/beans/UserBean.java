package valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.beans;

/**
 * One invited or found user in the appointment edit mask: id and name.
 */
public class UserBean {

	private Long id = null;
	private String name = null;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

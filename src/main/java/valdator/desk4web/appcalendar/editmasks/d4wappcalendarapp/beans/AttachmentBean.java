package valdator.desk4web.appcalendar.editmasks.d4wappcalendarapp.beans;

/**
 * One attachment of an appointment in its edit mask: object id and name.
 */
public class AttachmentBean {

	private String objectId = null;
	private String name = null;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

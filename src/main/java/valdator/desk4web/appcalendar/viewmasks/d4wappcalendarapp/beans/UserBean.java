package valdator.desk4web.appcalendar.viewmasks.d4wappcalendarapp.beans;

/**
 * One invited user in the appointment view mask, with the user's feedback text and state.
 */
public class UserBean {

	private Long id = null;
	private String name = null;
	private String feedback = null;
	private String feedbackState = null;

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

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public String getFeedbackState() {
		return feedbackState;
	}

	public void setFeedbackState(String feedbackState) {
		this.feedbackState = feedbackState;
	}
}

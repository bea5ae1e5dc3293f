package valdator.desk4web.appcalendar.webservices.beans;

import java.io.Serializable;

/**
 * One invited user's answer to an appointment: the user's name, the feedback text and the
 * feedback state ("0" none, "1" accepted, "2" declined).
 */
public class UserAppFeedbackBean implements Serializable
{
	private String userName = null;
	private String feedback = null;
	private String feedbackState = null;

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getFeedback()
	{
		return feedback;
	}

	public void setFeedback(String feedback)
	{
		this.feedback = feedback;
	}

	public String getFeedbackState()
	{
		return feedbackState;
	}

	public void setFeedbackState(String feedbackState)
	{
		this.feedbackState = feedbackState;
	}
}
